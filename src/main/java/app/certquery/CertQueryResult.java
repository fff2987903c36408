/*
 * Holds the reply of the certificate queries. It writes itself as an empty SafeParcel object. Its
 * CREATOR accepts any object by walking past every field, so fields the remote side adds never
 * break reading.
 */
package app.certquery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Reply to the certificate queries of GoogleCertificatesApi. The app reads none of its fields, so
 * a reader skips every field it finds.
 */
public class CertQueryResult extends AbstractSafeParcelable {
    /**
     * Reads the header to learn where the object ends, then skips each field by its own header
     * until that end, so fields of any id or type are consumed and discarded.
     */
    public static final Parcelable.Creator<CertQueryResult> CREATOR = new Parcelable.Creator<CertQueryResult>() {
        @Override
        public CertQueryResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            // Fails unless the read position is exactly at the end the header gave, which catches
            // a malformed length.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CertQueryResult();
        }

        @Override
        public CertQueryResult[] newArray(int size) {
            return new CertQueryResult[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
