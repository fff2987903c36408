/*
 * Parcelable reply to an account resolution: a version code, a ConnectionResult and a
 * com.google.android.gms.common.internal.ResolveAccountResponse. The constructor fills the fields,
 * the two getters expose them, and writeToParcel writes them as SafeParcel fields 1, 2 and 3
 * between beginObjectHeader and finishObjectHeader. SignInCallbacksStub reads one from transaction
 * code 8 through CREATOR.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountResponse extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR =
            new ResolveAccountResponseCreator();

    final int versionCode;

    private final com.google.android.gms.common.internal.ResolveAccountResponse accountData;

    private final ConnectionResult connectionResult;

    /**
     * Arguments come in field-number order: version 1, connectionResult 2, accountData 3.
     */
    ResolveAccountResponse(int versionCode, ConnectionResult connectionResult,
                                  com.google.android.gms.common.internal.ResolveAccountResponse accountData)
    {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountData = accountData;
    }

    /**
     * Returns the stored reference as is; nothing is copied.
     */
    public final ConnectionResult getConnectionResult()
    {
        return connectionResult;
    }

    public final com.google.android.gms.common.internal.ResolveAccountResponse getAccountData()
    {
        return accountData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // connectionResult is field 2 and accountData field 3, matching the constructor order.
        // Swapping them would break the reading side.
        SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, accountData, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
