/*
 * Rebuilds a ResolveAccountResponse from a safe-parcel. It reads field headers up to the end that
 * the object header gives and dispatches each by id. Absent fields stay 0 or null, and a repeated
 * id keeps its last value.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what ResolveAccountResponse.writeToParcel writes: field 1 versionCode, field 2 the
 * connection result, field 3 the account data.
 */
public final class ResolveAccountResponseCreator implements Parcelable.Creator<ResolveAccountResponse>
{
    @Override
    public ResolveAccountResponse createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        // The Play services class of the same simple name, not the ResolveAccountResponse this
        // creator returns.
        com.google.android.gms.common.internal.ResolveAccountResponse accountData = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // The nested ConnectionResult is read through its own CREATOR, inside the
                    // bounds of this field's header.
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    accountData = SafeParcelReader.createParcelable(parcel, header,
                            com.google.android.gms.common.internal.ResolveAccountResponse.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their size, so extra fields from a newer writer
                    // don't break the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the position is not exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountResponse(versionCode, connectionResult, accountData);
    }

    @Override
    public ResolveAccountResponse[] newArray(int size)
    {
        return new ResolveAccountResponse[size];
    }
}
