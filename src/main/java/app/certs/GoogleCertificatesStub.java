/*
 * Base for implementations of GoogleCertificatesApi, registered under its descriptor; asInterface
 * returns the same-process object when there is one, and otherwise a GoogleCertificatesApiProxy
 * around the binder.
 */
package app.certs;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesStub extends binder.BaseStub implements GoogleCertificatesApi {

    public static GoogleCertificatesApi asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(binder);
    }

    protected GoogleCertificatesStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
