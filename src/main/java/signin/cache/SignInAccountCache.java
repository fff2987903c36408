/*
 * Keeps one process-wide SignInAccountCache over the private preferences file
 * com.google.android.gms.signin and reads the stored default sign-in account from it. getInstance
 * builds the instance lazily under a static lock. getDefaultAccount first reads the default
 * account id, then reads the JSON stored under a key built from that id. Every preference read
 * goes through readString, which holds a per-instance lock.
 */
package signin.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountCache
{
    /**
     * Static lock, so two threads calling getInstance at the same time still create only one
     * instance.
     */
    private static final Lock instanceLock = new ReentrantLock();

    @GuardedBy("instanceLock")
    private static SignInAccountCache instance;

    @GuardedBy("prefsLock")
    private final SharedPreferences prefs;

    private final Lock prefsLock = new ReentrantLock();

    SignInAccountCache(Context context)
    {
        this.prefs = context.getSharedPreferences(
                "com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInAccountCache getInstance(Context context)
    {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try
        {
            // Only the first caller's application context is used to open the preferences. Later
            // calls return that instance and ignore their own context.
            if (instance == null)
                instance = new SignInAccountCache(context.getApplicationContext());
            return instance;
        }
        finally
        {
            instanceLock.unlock();
        }
    }

    /**
     * Joins the two parts with a colon, e.g. (googleSignInAccount, 42) gives
     * googleSignInAccount:42.
     */
    private static final String buildKey(String key, String suffix)
    {
        return key + ":" + suffix;
    }

    public GoogleSignInAccount getDefaultAccount()
    {
        String accountId = readString("defaultGoogleSignInAccount");
        GoogleSignInAccount account = null;
        // A null or empty default id gives null without a second read.
        if (!TextUtils.isEmpty(accountId))
        {
            String accountJson = readString(buildKey("googleSignInAccount", accountId));
            if (accountJson != null)
            {
                try
                {
                    account = GoogleSignInAccount.zaa(accountJson);
                }
                catch (JSONException ignored)
                {
                }
            }
        }

        return account;
    }

    protected final String readString(String key)
    {
        prefsLock.lock();
        try
        {
            // A missing key returns the null default passed here.
            return prefs.getString(key, null);
        }
        finally
        {
            prefsLock.unlock();
        }
    }
}
