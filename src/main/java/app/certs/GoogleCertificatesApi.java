/*
 * Binder interface for certificate queries: two lookups that take a CertQuery and return a
 * CertQueryResult, a verification that takes a request plus a wrapped object, and a
 * Google-signature check.
 */
package app.certs;

import android.os.IInterface;
import android.os.RemoteException;

public interface GoogleCertificatesApi extends IInterface {
    app.certquery.CertQueryResult getCertificateList(app.certquery.CertQuery request) throws RemoteException;

    app.certquery.CertQueryResult getCertificateInfo(app.certquery.CertQuery request) throws RemoteException;

    boolean verifyCertificate(app.certquery.CertVerifyRequest request, com.google.android.gms.dynamic.IObjectWrapper data) throws RemoteException;

    boolean isGoogleSigned() throws RemoteException;
}
