/*
 * Rebuilds a SignInTokenResponse from a safe-parcel. It reads field headers up to the end that the
 * object header gives and fills the scopes list and the token by field id. Unknown ids are
 * skipped, and absent fields stay null.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what SignInTokenResponse.writeToParcel writes: field 1 the scopes, field 2 the token.
 */
public final class SignInTokenResponseCreator implements Parcelable.Creator<SignInTokenResponse>
{
    @Override
    public SignInTokenResponse createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Null, not empty, when field 1 never appears, and the response is built with it as it is.
        List scopes = null;
        String token = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    scopes = new ArrayList();
                    // A fresh list for each field 1 read, so a repeated field replaces the earlier
                    // one. Items are unparcelled with this creator's class loader.
                    SafeParcelReader.readList(parcel, header, scopes, getClass().getClassLoader());
                    break;
                case 2:
                    // Null when field 2 is absent.
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInTokenResponse(scopes, token);
    }

    @Override
    public SignInTokenResponse[] newArray(int size)
    {
        return new SignInTokenResponse[size];
    }
}
