/*
 * Holds the request for certificate verification; writeToParcel opens a SafeParcel object header
 * and closes it at once, so it carries no fields.
 */
package app.certquery;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Request sent by GoogleCertificatesApi.verifyCertificate. The app sets no field in it, so it is
 * written as an empty object.
 */
public class CertVerifyRequest extends AbstractSafeParcelable {

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
