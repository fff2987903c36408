/*
 * Sends each CertData call as a transaction on the remote binder under the ICertData descriptor.
 * It reads the single value from the reply, then recycles the reply before returning.
 */
package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client side of CertData over a remote binder.
 */
final class CertDataProxy extends binder.BaseProxy implements CertData {

    CertDataProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public IObjectWrapper getCertData() throws RemoteException {
        // The reply carries a strong binder, wrapped here as an IObjectWrapper; the reply is
        // recycled only after the binder has been read from it.
        Parcel reply = transactAndReadReply(1, obtainData());
        IObjectWrapper data = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return data;
    }

    @Override
    public int getVersion() throws RemoteException {
        Parcel reply = transactAndReadReply(2, obtainData());
        // Reads the version before recycling, since the reply must not be used afterwards.
        int version = reply.readInt();
        reply.recycle();
        return version;
    }
}
