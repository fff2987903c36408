/*
 * Tests the sign-in binder classes against FakeService, a local Binder. FakeService checks the
 * service interface token and records each transaction code with its arguments. For any code other
 * than 7 or 9, it reads a ResolveAccountRequest and answers at once by calling the given callbacks
 * binder with code 8. The tests check the order and content of what the proxy writes, that the
 * callbacks stub accepts its known codes and refuses another, and that status and token responses
 * read back from a parcel.
 */
package signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import binder.ParcelCodec;

@RunWith(RobolectricTestRunner.class)
public class SignInBinderTest {

    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    /** Stands in for the sign-in service: records what each call carries; answers resolveAccount on code 8. */
    private static class FakeService extends Binder {
        /**
         * Codes and arguments in arrival order, compared whole in the first test.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // enforceInterface throws if the proxy wrote a different interface token, which fails
            // the test.
            data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
            calls.add(code);
            // Code 7 carries one int. Code 9 carries a binder and two ints. Anything else is read
            // as a resolve request.
            if (code == 7) {
                calls.add(data.readInt());
            } else if (code == 9) {
                calls.add(data.readStrongBinder());
                calls.add(data.readInt());
                calls.add(data.readInt());
            } else {
                // The request is read before the callbacks binder, so this relies on the proxy
                // writing them in that order.
                ResolveAccountRequest request = ParcelCodec.readTyped(data, ResolveAccountRequest.CREATOR);
                calls.add(request.accountInfo.getAccount().name);
                IBinder callbacks = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken(CALLBACKS);
                ParcelCodec.writeTyped(answer, new ResolveAccountResponse(1, new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED),
                        new com.google.android.gms.common.internal.ResolveAccountResponse(ConnectionResult.SUCCESS)));
                Parcel answerReply = Parcel.obtain();
                // The answer goes back on code 8 inside the same transaction, so
                // callbacks.response is already set when resolveAccount returns. readException
                // rethrows anything the callbacks side reported.
                callbacks.transact(8, answer, answerReply, 0);
                answerReply.readException();
            }
            // Every code gets an empty reply with no exception.
            reply.writeNoException();
            return true;
        }
    }

    private static class Callbacks extends SignInCallbacksStub {
        /**
         * The last response delivered on code 8; it stays null if none arrives.
         */
        ResolveAccountResponse response;

        @Override
        public void onResolveAccountResponse(ResolveAccountResponse response) {
            this.response = response;
        }
    }

    @Test
    public void proxyWritesEachCallAndTheResponseComesBackOnCode8() throws RemoteException {
        FakeService service = new FakeService();
        SignInServiceProxy proxy = new SignInServiceProxy(service);
        Callbacks callbacks = new Callbacks();

        proxy.setAuthMode(2);
        proxy.setAccountState(null, 5, true);
        proxy.resolveAccount(new ResolveAccountRequest(1, new com.google.android.gms.common.internal.ResolveAccountRequest(
                new Account("ann@example.com", "com.google"), 4, null)), callbacks);

        // setAuthMode(2) gives 7 and 2. setAccountState(null, 5, true) gives 9, a null binder, 5,
        // and 1 for true. resolveAccount gives 12 and the account name.
        assertEquals(Arrays.asList(7, 2, 9, null, 5, 1, 12, "ann@example.com"), service.calls);
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, callbacks.response.getConnectionResult().getErrorCode());
        assertTrue(callbacks.response.getAccountData().getConnectionResult().isSuccess());
    }

    /**
     * Writes the callbacks interface token and then each argument as a typed Parcelable. It calls
     * transact directly, so the result is whatever the stub's onTransact returns.
     */
    private static boolean send(Callbacks callbacks, int code, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        for (Object arg : args) {
            ParcelCodec.writeTyped(data, (android.os.Parcelable) arg);
        }
        return callbacks.transact(code, data, Parcel.obtain(), 0);
    }

    @Test
    public void callbacksStubReadsEachKnownCodeWholeAndRefusesOthers() throws RemoteException {
        Callbacks callbacks = new Callbacks();
        // Each known code receives the arguments it expects. A true result means the stub read
        // them and accepted the code.
        assertTrue(send(callbacks, 3, new ConnectionResult(ConnectionResult.SUCCESS), new SignInStatusResponse()));
        assertTrue(send(callbacks, 4, Status.RESULT_SUCCESS));
        assertTrue(send(callbacks, 6, Status.RESULT_CANCELED));
        assertTrue(send(callbacks, 7, Status.RESULT_SUCCESS, GoogleSignInAccount.createDefault()));
        assertTrue(send(callbacks, 9, new SignInTokenResponse(Arrays.asList("email"), "token")));
        // Code 5, sent with no arguments, is refused, so transact returns false.
        assertFalse(send(callbacks, 5));
        // None of these codes is 8, so no resolve response was delivered.
        assertNull(callbacks.response);
    }

    @Test
    public void statusAndTokenResponsesReadBackTheirStatus() {
        Parcel parcel = Parcel.obtain();
        // Both responses go into one parcel. They must be read back in the same order, since each
        // createFromParcel consumes its own part.
        new SignInStatusResponse(2, 1, null).writeToParcel(parcel, 0);
        new SignInTokenResponse(Arrays.asList("email"), "token").writeToParcel(parcel, 0);
        // Rewinds to the start before reading.
        parcel.setDataPosition(0);

        assertEquals(Status.RESULT_CANCELED, SignInStatusResponse.CREATOR.createFromParcel(parcel).getStatus());
        // The assertions depend on Status equality.
        assertEquals(Status.RESULT_SUCCESS, SignInTokenResponse.CREATOR.createFromParcel(parcel).getStatus());
        parcel.recycle();
    }
}
