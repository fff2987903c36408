/*
 * Feeds RemoteMessages straight into MyFirebaseMessagingService.onMessageReceived and inspects
 * what NotificationManager then holds. deliver builds a message with a notification part plus
 * type_data and id data. It checks that the message produced exactly one notification on channel
 * my_sb_channel_id_01 with the given title, and returns the intent saved in that notification's
 * PendingIntent. The tests then start MainActivity with that intent: a news id leads on to
 * DataDetailsActivity, and another kind makes MainActivity relaunch itself.
 */
package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.melvelia.melvelia.service.MyFirebaseMessagingService;

/** A push message becomes one notification; its tap brings MainActivity to the item or a reload. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends StandInTest {

    /** Delivers a message the way Firebase hands it over, and returns the intent its notification opens. */
    private static Intent deliver(String typeData, String id) {
        Bundle message = new Bundle();
        // The gcm.n. keys are where RemoteMessage looks for the notification part; gcm.n.e set to
        // "1" turns that part on.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Travaux sur la route du col");
        message.putString("gcm.n.body", "La route ferme lundi.");
        message.putString("type_data", typeData);
        message.putString("id", id);
        // create() runs onCreate, so the service is ready before the message arrives.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("my_sb_channel_id_01", shown.get(0).getChannelId());
        assertEquals("Travaux sur la route du col", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The intent saved in the PendingIntent is what a tap would send.
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void tappedNewsNotificationOpensThatNewsDetails() throws Exception {
        // Starts from the launcher, so the sample data, news 101 among it, is loaded before
        // MainActivity opens.
        launch();
        Intent tap = deliver("actus", "101");
        assertEquals("101", tap.getStringExtra("id"));
        // A news item carries its id and no reload flag.
        assertNull(tap.getStringExtra("EXTRA_RELOAD_DATA"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // The details activity starts after setup, so the test waits for it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DataDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("actus", details.getStringExtra("EXTRA_TYPE_DATA"));
        // The id sent as the string "101" reaches the details as the int 101.
        assertEquals(101, details.getIntExtra("EXTRA_ID_DATA", 0));
    }

    @Test
    public void messageWithOnlyDataStillBecomesANotification() {
        // No gcm.n. keys, so the message has no notification part, yet the service still shows
        // one.
        Bundle message = new Bundle();
        message.putString("type_data", "agenda");
        message.putString("id", "5");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("5", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("id"));
    }

    @Test
    public void notificationOfAnotherKindReloadsMainActivity() throws Exception {
        Intent tap = deliver("meteo", "7");
        // For type meteo the intent carries the reload flag instead of the id.
        assertEquals("reload", tap.getStringExtra("EXTRA_RELOAD_DATA"));
        assertNull(tap.getStringExtra("id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // MainActivity finishes at once and starts a new MainActivity without the reload extra, so
        // the new one does not relaunch again.
        assertTrue(main.isFinishing());
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertNull(relaunch.getStringExtra("EXTRA_RELOAD_DATA"));
    }
}
