/*
 * Writes an account entry into the shared preferences file the cache reads. It checks that a
 * complete JSON entry gives an account with its email, and that an entry holding only an id gives
 * null.
 */
package signin.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAccountCacheTest {

    /**
     * "defaultGoogleSignInAccount" holds the id 42, which names the entry
     * "googleSignInAccount:42". commit() writes synchronously, so the cache reads the new values
     * at once.
     */
    private static Context storeDefaultAccount(String json) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", json)
                .commit();
        return context;
    }

    @Test
    public void readsTheStoredDefaultAccount() {
        Context context = storeDefaultAccount("{\"id\":\"42\",\"email\":\"ann@example.com\",\"expirationTime\":\"4102444800\","
                + "\"obfuscatedIdentifier\":\"obf42\",\"grantedScopes\":[\"email\"]}");

        assertEquals("ann@example.com", SignInAccountCache.getInstance(context).getDefaultAccount().getEmail());
    }

    @Test
    public void anUnreadableEntryGivesNoAccount() {
        // the instance is process-wide, so this reads through a cache of its own
        Context context = storeDefaultAccount("{\"id\":\"42\"}");

        assertNull(new SignInAccountCache(context).getDefaultAccount());
    }
}
