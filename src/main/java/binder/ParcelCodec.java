/*
 * Encodes and decodes call values in a parcel. A parcel is read in the order it was written, so
 * the service must call the read methods in the same order the proxy called the write methods. It
 * then calls finishRead.
 */
package binder;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes binder call arguments. A typed value is preceded by 1, or written as 0 when
 * null.
 */
public final class ParcelCodec
{
    private ParcelCodec()
    {
    }

    public static void writeBoolean(Parcel parcel, boolean value)
    {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel)
    {
        // Any nonzero int reads as true, so a stored 2 also means true.
        return parcel.readInt() != 0;
    }

    public static void writeTyped(Parcel parcel, Parcelable value)
    {
        if (value == null)
        {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator)
    {
        // A 0 flag means null, and nothing else was written for that value.
        if (parcel.readInt() == 0)
            return null;
        return creator.createFromParcel(parcel);
    }

    public static void writeBinder(Parcel parcel, IInterface value)
    {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * Ends the reading of a call's arguments: all of them must have been read.
     */
    public static void finishRead(Parcel parcel)
    {
        // dataAvail counts the bytes after the read position. A 12-byte parcel read up to byte 8
        // leaves 4, which throws.
        int unread = parcel.dataAvail();
        if (unread > 0)
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }
}
