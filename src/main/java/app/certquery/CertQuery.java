/*
 * Holds the request for the certificate queries; writeToParcel opens a SafeParcel object header
 * and closes it at once, so the receiver sees a valid object with no fields.
 */
package app.certquery;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Query sent by the certificate queries of GoogleCertificatesApi. The app sets no field in it, so
 * it is written as an empty object.
 */
public class CertQuery extends AbstractSafeParcelable {

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
