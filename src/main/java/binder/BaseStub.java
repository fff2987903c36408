/*
 * Receives binder calls on the service side. After the token check it routes each call to
 * dispatchTransaction, which a subclass overrides to read arguments and write the reply.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface: checks the interface token, then hands the call to
 * dispatchTransaction. System codes above the user range go to Binder.
 */
public class BaseStub extends Binder implements IInterface
{
    protected BaseStub(String descriptor)
    {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        if (code > LAST_CALL_TRANSACTION)
        {
            // A system code that Binder handles ends here. A system code Binder rejects still
            // reaches dispatchTransaction, and no token check is made for it.
            if (super.onTransact(code, data, reply, flags))
                return true;
        }
        else
        {
            // Reads the token that obtainData wrote first, so a mismatch throws before any
            // argument is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Answers one call. Returns false for a code the interface does not know.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // The base answers no code, so an interface without an override rejects every call.
        return false;
    }
}
