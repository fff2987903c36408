/*
 * Receives ISignInCallbacks binder calls and unpacks their arguments by transaction code. Codes 3,
 * 4, 6, 7, 8 and 9 read their typed arguments through ParcelCodec and call finishRead. Only code 8
 * passes its ResolveAccountResponse on, to onResolveAccountResponse, which subclasses must supply.
 * Each handled code then writes a no-exception reply.
 */
package signin.internal;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks
{

    public SignInCallbacksStub()
    {
        // The descriptor string names the interface this stub answers for.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        switch (code)
        {
            // An unknown code returns false and writes no reply.
            default:
                return false;

            // Codes 4 and 6 share one layout: a single Status.
            case 4:
            case 6:
                Status unusedStatus = ParcelCodec.readTyped(data, Status.CREATOR);
                ParcelCodec.finishRead(data);
                break;

            // Code 3 reads a ConnectionResult and then a SignInStatusResponse, in that order.
            case 3:
                ConnectionResult connectionResult = ParcelCodec.readTyped(data, ConnectionResult.CREATOR);
                SignInStatusResponse signInStatusResponse =
                        ParcelCodec.readTyped(data, SignInStatusResponse.CREATOR);
                ParcelCodec.finishRead(data);
                break;

            case 9:
                SignInTokenResponse signInTokenResponse =
                        ParcelCodec.readTyped(data, SignInTokenResponse.CREATOR);
                ParcelCodec.finishRead(data);
                break;

            // Code 7 reads a Status followed by a GoogleSignInAccount.
            case 7:
                Status status = ParcelCodec.readTyped(data, Status.CREATOR);
                GoogleSignInAccount unusedAccount = ParcelCodec.readTyped(data, GoogleSignInAccount.CREATOR);
                ParcelCodec.finishRead(data);
                break;

            case 8:
                ResolveAccountResponse resolveAccountResponse =
                        ParcelCodec.readTyped(data, ResolveAccountResponse.CREATOR);
                ParcelCodec.finishRead(data);
                // The callback runs only after finishRead, once all arguments have been taken from
                // the parcel.
                onResolveAccountResponse(resolveAccountResponse);
                break;
        }
        // Reached by every handled code, including those whose values go no further.
        reply.writeNoException();
        return true;
    }
}
