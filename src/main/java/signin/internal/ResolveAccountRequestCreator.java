/*
 * Rebuilds a ResolveAccountRequest from a safe-parcel. The object header gives the end position,
 * then each field header is read and dispatched by its id until that end is reached. Fields
 * missing from the parcel keep their defaults, 0 and null.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what ResolveAccountRequest.writeToParcel writes: field 1 versionCode, field 2 accountInfo.
 */
public final class ResolveAccountRequestCreator implements Parcelable.Creator<ResolveAccountRequest>
{
    @Override
    public ResolveAccountRequest createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // This field's type is the Play services class of the same simple name, not this package's
        // ResolveAccountRequest.
        com.google.android.gms.common.internal.ResolveAccountRequest accountInfo = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    accountInfo = SafeParcelReader.createParcelable(parcel, header,
                            com.google.android.gms.common.internal.ResolveAccountRequest.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their own recorded size, so a parcel carrying
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails with a parse exception unless the reads stopped exactly at the header's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountRequest(versionCode, accountInfo);
    }

    @Override
    public ResolveAccountRequest[] newArray(int size)
    {
        return new ResolveAccountRequest[size];
    }
}
