/*
 * Tests the profile screen opened from the menu's profile icon: its notification switch, the
 * updateRegistration request it sends, and the links to the two choice screens. Because no
 * Firebase server is reachable, a token is written into Firebase's own token store by reflection
 * before the profile opens, so the request carries a known token. The test then toggles the switch
 * against a working API, a failing API and a profile that is left before the answer arrives.
 */
package app.briririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiRequest;
import fr.melvelia.melvelia.CategorieChoixActivity;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MenuCollegeChoixActivity;
import fr.melvelia.melvelia.R;
import utils.AppPrefs;

/** The profile icon of the menu opens the profile; its switch sends the push token with updateRegistration. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MainFlow {

    /**
     * The application whose package info and resources supply the sender id and version code for
     * the stored token.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Firebase's server is absent here, so the token is put where the library keeps the token it
     * got: its store, opened by the app's first token request. A fresh stored token is what
     * getToken() then answers with.
     */
    private void tokenInFirebaseStore(String token) throws Exception {
        // The store is a static field, so it is read with a null receiver; it stays null until the
        // app first asks Firebase for a token, hence the wait.
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        await(() -> {
            try {
                return field.get(null) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Object store = field.get(null);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        // The installed version code is stored with the token so that the entry matches the
        // running app.
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        save.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), token, version);
    }

    @Test
    public void theSwitchSendsTheTokenAndShowsTheChoiceAFailedRequestStoresNothing() throws Exception {
        MainActivity main = startMain();
        // Stored before the profile opens, so the request sent on opening carries this token.
        tokenInFirebaseStore("token-13");
        main.findViewById(R.id.zone_icon_my_profile).performClick();
        idle();
        assertTrue(shown(main) instanceof ProfileFragment);

        // the stored choice (none yet: on) is shown and sent
        SwitchCompat notifications = shown(main).getView().findViewById(R.id.switch_newsletter);
        TextView status = shown(main).getView().findViewById(R.id.notif_status);
        assertTrue(notifications.isChecked());
        // Waits for both the request and the status text, since the text is only set once the
        // server has answered.
        await(() -> "updateRegistration".equals(last().method) && status.getText().length() > 0);
        assertEquals("token-13", last().params.get("registration_id"));
        assertEquals("device-test", last().params.get("device_id"));
        assertEquals("1", last().params.get("active"));
        assertEquals(main.getString(R.string.notif_on), status.getText().toString());

        // Turning the switch off sends active 0, and "0" is stored once the answer is handled.
        notifications.performClick();
        await(() -> "0".equals(AppPrefs.getString(main, "pref_user_notif", "")));
        assertEquals("0", last().params.get("active"));
        assertEquals(main.getString(R.string.notif_off), status.getText().toString());

        // a failed request tells the user and keeps the stored choice
        ApiRequest.apiUrl = server.base() + "/pages/not-json";
        // Clears earlier toasts so that only one raised by this click can satisfy the wait.
        ShadowToast.reset();
        notifications.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Une erreur est survenue merci de r\u00e9essayer ult\u00e9rieurement", ShadowToast.getTextOfLatestToast());
        // After the failed request the switch has moved back on, but the stored choice is still
        // "0".
        assertEquals("0", AppPrefs.getString(main, "pref_user_notif", ""));

        shown(main).getView().findViewById(R.id.change_cat_themes).performClick();
        assertEquals(CategorieChoixActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shown(main).getView().findViewById(R.id.change_menu_college).performClick();
        assertEquals(MenuCollegeChoixActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // going back before the server answers: the answer finds the profile gone and changes nothing
        ApiRequest.apiUrl = server.apiUrl();
        int sent = server.records().size();
        notifications.performClick();
        // Waits until the request has reached the server, then leaves the profile before its
        // answer is handled.
        await(() -> server.records().size() > sent);
        main.getSupportFragmentManager().popBackStackImmediate();
        // Gives the server's answer time to arrive on its own thread, then runs its callback on
        // the main looper; the test passes only if that callback does not fail on the removed
        // profile.
        Thread.sleep(300);
        idle();
        assertFalse(shown(main) instanceof ProfileFragment);
    }
}
