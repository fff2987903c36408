/*
 * Keeps one shared session per process, loaded lazily from a stored user id: getInstance fills the
 * static instance through loadFromPrefs and the database, and logout resets the stored id to "0"
 * and clears the instance.
 */
package app.model;

import android.content.Context;
import android.util.Log;

import fr.melvelia.melvelia.MyApplication;
import utils.AppPrefs;

public class UserSession {
    private static UserSession instance;

    private int userId;
    private int accountLevel;
    private String pseudo;
    private String name;
    private boolean loggedIn = true;

    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            loadFromPrefs(context);
            // The instance is still null when the stored id is 0 or less or when no row matches
            // it; the error is only logged, so callers must handle a null return.
            if (instance == null) {
                Log.e("DEBUG_INSTANCE", "error getInstance called but it was null");
            }
        }
        return instance;
    }

    public static void logout(Context context) {
        AppPrefs.putString(context, "PREF_ID_USER", "0");
        // With the id stored as "0", the next getInstance skips the database and returns null.
        instance = null;
    }

    public static UserSession loadFromPrefs(Context context) {
        // The stored value must be decimal digits, because other text makes Integer.valueOf throw
        // NumberFormatException.
        int userId = Integer.valueOf(AppPrefs.getString(context, "PREF_ID_USER", "0"));
        UserSession result= null;
        if (userId > 0) {
            result = MyApplication.getDatabase().userSessionDao().getById(userId);
            // When no row is found, any instance already held is left unchanged.
            if (result != null) {
                instance = result;
            }
        }
        return result;
    }

    public int getUserId() {
        return userId;
    }

    public int getAccountLevel() {
        return accountLevel;
    }

    public String getPseudo() {
        return pseudo;
    }

    public String getName() {
        return name;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAccountLevel(int accountLevel) {
        this.accountLevel = accountLevel;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
