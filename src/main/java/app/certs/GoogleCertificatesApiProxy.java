/*
 * Sends GoogleCertificatesApi calls over the remote binder. The two query calls share one helper
 * that writes a typed request and decodes a CertQueryResult. The verify and signature calls read a
 * boolean from the reply. Every method recycles its reply parcel after reading, so none leaks.
 */
package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.certquery.CertQuery;
import app.certquery.CertQueryResult;
import app.certquery.CertVerifyRequest;

import binder.ParcelCodec;

/**
 * Client side of GoogleCertificatesApi over a remote binder. Each call sends its own transaction
 * code: 6 and 8 for the queries, 5 to verify, 9 for isGoogleSigned.
 */
final class GoogleCertificatesApiProxy extends binder.BaseProxy implements GoogleCertificatesApi {

    GoogleCertificatesApiProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public CertQueryResult getCertificateList(CertQuery request) throws RemoteException {
        return query(6, request);
    }

    @Override
    public CertQueryResult getCertificateInfo(CertQuery request) throws RemoteException {
        return query(8, request);
    }

    /**
     * Writes the request, sends the given code and decodes the reply with CertQueryResult.CREATOR;
     * the result is built before the reply is recycled.
     */
    private CertQueryResult query(int code, CertQuery request) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTyped(data, request);
        Parcel reply = transactAndReadReply(code, data);
        CertQueryResult result = ParcelCodec.readTyped(reply, CertQueryResult.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public boolean verifyCertificate(CertVerifyRequest request, IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTyped(data, request);
        // The wrapper's binder follows the request in the data parcel, so the remote side must
        // read them in that same order.
        ParcelCodec.writeBinder(data, wrapper);
        return readBoolean(transactAndReadReply(5, data));
    }

    @Override
    public boolean isGoogleSigned() throws RemoteException {
        // Sends an empty request and returns the single boolean in the reply.
        return readBoolean(transactAndReadReply(9, obtainData()));
    }

    /**
     * Reads the boolean, then recycles the reply, so every boolean call frees its reply parcel.
     */
    private static boolean readBoolean(Parcel reply) {
        boolean value = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return value;
    }
}
