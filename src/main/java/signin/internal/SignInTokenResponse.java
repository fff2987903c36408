package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

import results.StatusResult;

/**
 * Parcelable token reply.
 */
public final class SignInTokenResponse extends ParcelableBase implements StatusResult
{
    public static final Parcelable.Creator<SignInTokenResponse> CREATOR =
            new SignInTokenResponseCreator();

    private final List scopes;

    private final String token;

    public SignInTokenResponse(List scopes, String token)
    {
        this.scopes = scopes;
        this.token = token;
    }

    /**
     * The status depends only on whether token is null. Scopes do not affect it.
     */
    @Override
    public final Status getStatus()
    {
        return token != null ? Status.s : Status.w;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // Parameter i is reused to hold the header position returned by begin.
        i = ParcelWriter.begin(parcel);
        ParcelWriter.writeList(parcel, 1, scopes, false);
        ParcelWriter.writeString(parcel, 2, token, false);
        ParcelWriter.finish(parcel, i);
    }
}
