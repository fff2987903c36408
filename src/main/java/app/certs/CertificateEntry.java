/*
 * Models one entry of a CertificateBundle as a SafeParcel object with no fields of its own. It
 * writes an empty object. Its CREATOR skips every field it meets, so entries carrying any data
 * decode into empty instances and the list keeps its length.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One entry of a CertificateBundle. The app reads none of its fields, so it is written as an
 * empty object and a reader skips any fields it finds.
 */
public class CertificateEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertificateEntry> CREATOR = new Parcelable.Creator<CertificateEntry>() {
        @Override
        public CertificateEntry createFromParcel(Parcel parcel) {
            // Reads the header to find where this entry ends, then skips fields up to that end, so
            // the next entry in the list starts at the right position.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            // Fails if skipping did not land exactly on the end, which catches a malformed field
            // length.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CertificateEntry();
        }

        @Override
        public CertificateEntry[] newArray(int size) {
            return new CertificateEntry[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
