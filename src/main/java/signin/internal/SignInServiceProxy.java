/*
 * Client-side proxy for ISignInService. Each method gets a data parcel from obtainData, writes its
 * arguments in a fixed order and sends them with one transaction code: 7, 9 or 12. The write order
 * has to match the order in which the service reads, or the arguments are misread.
 */
package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelCodec;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class SignInServiceProxy extends BaseProxy
{
    SignInServiceProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void setAuthMode(int mode)
            throws RemoteException
    {
        Parcel parcel = obtainData();
        // Code 7 carries only the mode int.
        parcel.writeInt(mode);
        send(7, parcel);
    }

    public final void setAccountState(IAccountAccessor accountAccessor, int value, boolean flag)
            throws RemoteException
    {
        Parcel parcel = obtainData();
        // Code 9 writes the accessor as a binder, then the int, then the boolean.
        ParcelCodec.writeBinder(parcel, accountAccessor);
        parcel.writeInt(value);
        ParcelCodec.writeBoolean(parcel, flag);
        send(9, parcel);
    }

    public final void resolveAccount(ResolveAccountRequest request, SignInCallbacks callbacks)
            throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelCodec.writeTyped(parcel, request);
        // callbacks go as a binder, so the service can call back; its reply arrives as code 8 in
        // SignInCallbacksStub.
        ParcelCodec.writeBinder(parcel, callbacks);
        send(12, parcel);
    }
}
