package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.AccountData;

import connection.ConnectionStatus;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

/**
 * Reply to resolveAccount, received through transaction 8 in SignInCallbacksStub. Field ids 1 to 3
 * must match ResolveAccountResponseCreator.
 */
public final class ResolveAccountResponse extends ParcelableBase
{
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR =
            new ResolveAccountResponseCreator();

    final int versionCode;

    private final AccountData accountData;

    private final ConnectionStatus connectionResult;

    /**
     * The connection status comes before the account data, matching field order 2 then 3.
     */
    ResolveAccountResponse(int versionCode, ConnectionStatus connectionResult,
                                  AccountData accountData)
    {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountData = accountData;
    }

    public final ConnectionStatus getConnectionResult()
    {
        return connectionResult;
    }

    public final AccountData getAccountData()
    {
        return accountData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        ParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, accountData, flags, false);
        ParcelWriter.finish(parcel, header);
    }
}
