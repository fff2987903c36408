/*
 * Tests UserSession against a User row written with raw SQL and the stored "PREF_ID_USER"
 * preference. A session exists only when the stored id matches a row; its account level comes from
 * that row's token_status. logout writes "0" as the stored id, after which no session is found.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.melvelia.melvelia.MyApplication;
import utils.AppPrefs;

/** The session comes from the stored user id and its User row; logout clears both. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void sessionIsReadFromPrefsAndTheUserTableAndLogoutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Written directly so that the row exists before any session is looked up.
        MyApplication.getDatabase().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO User (id, token_notif, token_status, list_theme_id, id_college_selected) VALUES (?, ?, ?, ?, ?)",
                new Object[]{7, "token", 2, "3;5", 0});

        // No id is stored yet, so no session.
        assertNull(UserSession.getInstance(context));
        AppPrefs.putString(context, "PREF_ID_USER", "8");
        // Id 8 has no User row, so no session either.
        assertNull(UserSession.loadFromPrefs(context));

        AppPrefs.putString(context, "PREF_ID_USER", "7");
        UserSession session = UserSession.getInstance(context);
        assertEquals(7, session.getUserId());
        // The account level is the row's token_status, 2.
        assertEquals(2, session.getAccountLevel());

        UserSession.logout(context);
        // Logout stores "0" rather than removing the preference.
        assertEquals("0", AppPrefs.getString(context, "PREF_ID_USER", ""));
        assertNull(UserSession.getInstance(context));
    }
}
