package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.AccountInfo;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

/**
 * Request layout: field 1 is versionCode and field 2 is accountInfo. The ids must match
 * ResolveAccountRequestCreator.
 */
public final class ResolveAccountRequest extends ParcelableBase
{
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();

    final int versionCode;

    final AccountInfo accountInfo;

    ResolveAccountRequest(int versionCode, AccountInfo accountInfo)
    {
        this.versionCode = versionCode;
        this.accountInfo = accountInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = ParcelWriter.begin(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        // Flags are passed through so the nested parcelable is written with the same flags.
        ParcelWriter.writeParcelable(parcel, 2, accountInfo, flags, false);
        ParcelWriter.finish(parcel, header);
    }
}
