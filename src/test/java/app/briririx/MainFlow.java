/*
 * Base class for the screen tests: it sets the device id before each test, builds MainActivity,
 * and provides helpers that pump the main looper and find the fragment shown in fragment_zone.
 * Tests call startMain first to get the activity that navigation and shown work on.
 */
package app.briririx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import fr.melvelia.melvelia.StandInTest;

/**
 * The start the screen tests share: StandInTest's stand-in API, and MainActivity
 * launched as a user launches it, its splash screen filling the database from getGlobalData.
 */
public abstract class MainFlow extends StandInTest {

    @Before
    public void setDeviceId() {
        // the device's id, which the app sends with its push registration
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-test");
    }

    /**
     * Runs the main looper, where Volley, AsyncTask and broadcasts deliver, until done or 20 s have
     * passed; unlike StandInTest.await, the looper's clock does not move.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock and is polled every 10 ms; the final assertTrue turns a
        // timeout into a failure with a message.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in time", done.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity once its splash screen has loaded the data and moved on to the menu. */
    protected MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "inforoutes" note appears once getGlobalData's answer is stored, which marks the
        // splash screen's load as done.
        await(() -> MyApplication.getDatabase().noteDao().findByCode("inforoutes") != null);
        // Advancing the looper's clock by 3 s runs tasks posted with delays of up to that length,
        // which the plain idle() in await does not reach because it leaves the clock where it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    protected static Fragment shown(MainActivity main) {
        // The fragment currently placed in fragment_zone, which changes each time navigation
        // replaces it.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_zone);
    }
}
