/*
 * Binder-side callback of the sign-in service; its one method receives the decoded account
 * response.
 */
package signin.internal;

import android.os.IInterface;

/**
 * Callbacks the sign-in service calls back on. SignInCallbacksStub passes transaction 8 to
 * onResolveAccountResponse.
 */
public interface SignInCallbacks extends IInterface
{
    void onResolveAccountResponse(ResolveAccountResponse response);
}
