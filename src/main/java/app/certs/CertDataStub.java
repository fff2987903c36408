/*
 * Server-side binder base for a certificate-data interface: asInterface hands back the in-process
 * object when the binder has one, and otherwise wraps the binder in a CertDataProxy.
 * dispatchTransaction decodes incoming calls for subclasses that supply getCertData and
 * getVersion.
 */
package app.certs;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends binder.BaseStub implements CertData {

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static CertData asInterface(IBinder obj) {
        IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (iInterface instanceof CertData) {
            return (CertData) iInterface;
        }
        return new CertDataProxy(obj);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 returns the wrapper from getCertData as a binder and code 2 returns the int from
        // getVersion; any other code yields false, and the no-exception header is written before
        // each result.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int version = getVersion();
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }
        com.google.android.gms.dynamic.IObjectWrapper certData = getCertData();
        reply.writeNoException();
        binder.ParcelCodec.writeBinder(reply, certData);
        return true;
    }
}
