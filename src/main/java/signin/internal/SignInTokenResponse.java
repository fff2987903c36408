/*
 * Parcelable token result carrying a raw list of scopes and a token string. getStatus reports
 * success exactly when the token is non-null. writeToParcel writes scopes and token as SafeParcel
 * fields 1 and 2, with no version field.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Result;

public final class SignInTokenResponse extends AbstractSafeParcelable implements Result
{
    public static final Parcelable.Creator<SignInTokenResponse> CREATOR =
            new SignInTokenResponseCreator();

    /**
     * Raw List, so the element type is not checked here.
     */
    private final List scopes;

    private final String token;

    public SignInTokenResponse(List scopes, String token)
    {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public final Status getStatus()
    {
        // A null token, e.g. from a failed request, gives RESULT_CANCELED. Any non-null token
        // gives RESULT_SUCCESS.
        return token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Only two fields are written, so the reading side must expect scopes at 1 and token at 2.
        SafeParcelWriter.writeList(parcel, 1, scopes, false);
        SafeParcelWriter.writeString(parcel, 2, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
