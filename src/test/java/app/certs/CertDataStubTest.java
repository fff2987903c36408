/*
 * Tests the binder plumbing of CertDataStub and GoogleCertificatesStub and the parcel round trip
 * of CertificateBundle. asInterface answers with the object itself when the binder carries a local
 * interface of the right name, with null for a null binder, and otherwise with a proxy that sends
 * each call through transact. A plain Binder that forwards onTransact to a stub plays the remote
 * side, so the proxy's calls are marshalled, answered by the stub and unmarshalled.
 */
package app.certs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertDataStubTest {

    @Test
    public void stubAnswersCodesOneAndTwoThroughAProxyOverItsBinder() throws RemoteException {
        // Fixed answers make it possible to check that values survive the trip through the proxy.
        CertDataStub stub = new CertDataStub() {
            @Override
            public IObjectWrapper getCertData() {
                return ObjectWrapper.wrap("cert");
            }

            @Override
            public int getVersion() {
                return 7;
            }
        };
        // The stub carries its own local interface, so no proxy is made for it.
        assertSame(stub, CertDataStub.asInterface(stub));

        // a binder with no local interface, as a remote one is, passing calls on to the stub
        Binder remote = new Binder() {
            // A plain Binder has no local interface attached, so asInterface must wrap it in a
            // proxy; forwarding to the stub's transact lets the stub decode the call and write the
            // reply.
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        CertData proxy = CertDataStub.asInterface(remote);
        assertTrue(proxy instanceof CertDataProxy);
        // Both calls are marshalled into a Parcel, answered by the stub and read back from the
        // reply.
        assertEquals(7, proxy.getVersion());
        assertEquals("cert", ObjectWrapper.unwrap(proxy.getCertData()));
        // A null binder yields null rather than a proxy.
        assertNull(GoogleCertificatesStub.asInterface(null));
        assertTrue(GoogleCertificatesStub.asInterface(remote) instanceof GoogleCertificatesApiProxy);

        // a same-process implementation is found under its interface's name
        GoogleCertificatesStub certificates = new GoogleCertificatesStub() {
            @Override
            public app.certquery.CertQueryResult getCertificateList(app.certquery.CertQuery request) {
                return null;
            }

            @Override
            public app.certquery.CertQueryResult getCertificateInfo(app.certquery.CertQuery request) {
                return null;
            }

            @Override
            public boolean verifyCertificate(app.certquery.CertVerifyRequest request, IObjectWrapper data) {
                return false;
            }

            @Override
            public boolean isGoogleSigned() {
                return true;
            }
        };
        // This stub is found through its own interface name, not through the CertData one.
        assertSame(certificates, GoogleCertificatesStub.asInterface(certificates));
    }

    @Test
    public void bundleWritesVersionAndItems() {
        // Version 3 with null as the second argument; items are added afterwards.
        CertificateBundle bundle = new CertificateBundle(3, null);
        bundle.addItem(new CertificateEntry());
        bundle.addItem(new CertificateEntry());
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Rewinds so that reading starts at the first value written.
        parcel.setDataPosition(0);

        CertificateBundle read = CertificateBundle.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.getVersion());
        assertEquals(2, read.getItems().size());
        // Returns the parcel to its pool once it has been read.
        parcel.recycle();
    }
}
