/*
 * Rebuilds a SignInStatusResponse from a safe-parcel by reading field headers until the end
 * position that the object header gives. Each header's id picks the field, and unknown ids are
 * skipped. Fields that never appear keep 0 or null.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what SignInStatusResponse.writeToParcel writes: field 1 versionCode, field 2 statusCode,
 * field 3 the intent.
 */
public final class SignInStatusResponseCreator implements Parcelable.Creator<SignInStatusResponse>
{
    @Override
    public SignInStatusResponse createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Stays 0 when field 2 is absent, so a missing status can't be told from a status of 0.
        int statusCode = 0;
        Intent intent = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // The intent is unparcelled through Intent.CREATOR within this field's size.
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Skipping by size lets parcels with extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the reads stopped short of or past the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInStatusResponse(versionCode, statusCode, intent);
    }

    @Override
    public SignInStatusResponse[] newArray(int size)
    {
        return new SignInStatusResponse[size];
    }
}
