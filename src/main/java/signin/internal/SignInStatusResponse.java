/*
 * Parcelable sign-in result holding a version code, an int status code and an optional Intent.
 * getStatus turns the code into a Result status: 0 is success and anything else is canceled.
 * writeToParcel writes the three values as SafeParcel fields 1 to 3.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Result;

public final class SignInStatusResponse extends AbstractSafeParcelable implements Result
{
    public static final Parcelable.Creator<SignInStatusResponse> CREATOR = new SignInStatusResponseCreator();

    final int versionCode;

    private int statusCode;

    private Intent intent;

    public SignInStatusResponse()
    {
        // The default is version 2, code 0 and no intent, so getStatus reports success.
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
        // Any non-zero code, e.g. 4, becomes RESULT_CANCELED. The code itself is not carried into
        // the Status.
        return statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeInt(parcel, 2, statusCode);
        // The intent is field 3, after the status code.
        SafeParcelWriter.writeParcelable(parcel, 3, intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
