/*
 * Parcelable request carrying a version code and a
 * com.google.android.gms.common.internal.ResolveAccountRequest. writeToParcel writes them as
 * SafeParcel fields 1 and 2 inside one object header. CREATOR is the Parcelable.Creator that reads
 * it back on the receiving side.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();

    final int versionCode;

    final com.google.android.gms.common.internal.ResolveAccountRequest accountInfo;

    /**
     * Package-private, so code outside this package gets instances from CREATOR.
     */
    ResolveAccountRequest(int versionCode, com.google.android.gms.common.internal.ResolveAccountRequest accountInfo)
    {
        this.versionCode = versionCode;
        this.accountInfo = accountInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // The field numbers here must match what the creator reads, or the other side mismatches
        // fields.
        SafeParcelWriter.writeParcelable(parcel, 2, accountInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
