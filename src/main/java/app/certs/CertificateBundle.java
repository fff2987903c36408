/*
 * Parcelable holder of a version and a list of CertificateEntry items, written as a SafeParcel
 * object with the version as field 1 and the list as field 2. addItem can grow the list after
 * construction.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CertificateBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertificateBundle> CREATOR = new BundleCreator();
    private final int version;
    @Nullable
    private List items;

    public CertificateBundle(int version, @Nullable List items) {
        this.version = version;
        this.items = items;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List getItems() {
        return this.items;
    }

    public final void addItem(CertificateEntry entry) {
        // The constructor may leave the list null, so the first addItem creates it.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(entry);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        // With false, a null list writes no field 2 at all instead of a null marker.
        SafeParcelWriter.writeTypedList(dest, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
