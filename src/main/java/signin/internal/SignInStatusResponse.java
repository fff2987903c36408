package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

import results.StatusResult;

/**
 * Parcelable status reply. Field ids 1 to 3 define the wire layout and must match
 * SignInStatusResponseCreator.
 */
public final class SignInStatusResponse extends ParcelableBase implements StatusResult
{
    public static final Parcelable.Creator<SignInStatusResponse> CREATOR = new SignInStatusResponseCreator();

    final int versionCode;

    private int statusCode;

    private Intent intent;

    public SignInStatusResponse()
    {
        // Defaults are version 2, status code 0 and no intent.
        this(2, 0, null);
    }

    SignInStatusResponse(
            int versionCode,
            int statusCode,
            Intent intent
    )
    {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.intent = intent;
    }

    @Override
    public final Status getStatus()
    {
        // Only code 0 selects the first status. Every other value, of any sign, selects the
        // second.
        return statusCode == 0 ? Status.s : Status.w;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        ParcelWriter.writeInt(parcel, 2, statusCode);
        ParcelWriter.writeParcelable(parcel, 3, intent, flags, false);
        ParcelWriter.finish(parcel, header);
    }
}
