/*
 * Rebuilds a CertificateBundle from a SafeParcel object by reading field headers until the
 * object's end. It keeps the version from field 1 and the entry list from field 2, decoding each
 * entry through CertificateEntry.CREATOR. It passes over any other field.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads what CertificateBundle.writeToParcel writes: field 1 the version, field 2 the entries.
 */
public final class BundleCreator implements Parcelable.Creator<CertificateBundle> {

    @Override
    public CertificateBundle createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults if a field is absent: version 0 and a null entry list, both passed as they are
        // to the constructor.
        int version = 0;
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    items = SafeParcelReader.createTypedList(parcel, header, CertificateEntry.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped by their stored length, so fields after them
                    // stay readable.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the loop did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CertificateBundle(version, items);
    }

    @Override
    public CertificateBundle[] newArray(int size) {
        return new CertificateBundle[size];
    }
}
