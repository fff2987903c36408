/*
 * Builds and sends binder calls from the client side. A subclass takes a data parcel from
 * obtainData, which already holds the interface token, and writes its arguments into it. It then
 * passes the parcel to transactAndReadReply or send, which take ownership of it and recycle it.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: each call starts with the interface token and is sent to the
 * remote binder.
 */
public class BaseProxy implements IInterface
{
    private final IBinder remote;

    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor)
    {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    protected final Parcel obtainData()
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the transaction and returns the reply, past its exception header, for the caller to
     * read and recycle. The data parcel is recycled.
     */
    protected final Parcel transactAndReadReply(int code, Parcel data) throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            // Flags 0 make a two-way call, so this thread waits here until the service has written
            // the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows here any exception the service wrote into the reply header, such as a
            // SecurityException from a token mismatch.
            reply.readException();
            return reply;
        }
        catch (RuntimeException e)
        {
            // The caller never receives the reply when the call fails, so it goes back to the pool
            // here.
            reply.recycle();
            throw e;
        }
        finally
        {
            data.recycle();
        }
    }

    /**
     * Sends the transaction for a call that returns nothing.
     */
    protected final void send(int code, Parcel data) throws RemoteException
    {
        transactAndReadReply(code, data).recycle();
    }
}
