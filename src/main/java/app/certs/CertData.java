/*
 * Declares two binder calls, one returning certificate data as an IObjectWrapper and one its
 * version number; both can throw RemoteException.
 */
package app.certs;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Certificate data interface: transaction 1 gives the certificate data, transaction 2 its version.
 */
public interface CertData extends IInterface {
    IObjectWrapper getCertData() throws RemoteException;

    int getVersion() throws RemoteException;
}
