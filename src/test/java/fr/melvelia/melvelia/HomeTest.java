package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.briririx.SplashscreenFragment;

/** J2: the home screen: splash, data reloaded, then the menu open on the home; back twice closes. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {

    @Test
    public void splashReloadsThenTheHomeMenuShowsAndBackTwiceCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        assertTrue(main.getCurrentFragment() instanceof SplashscreenFragment);

        // the logo of the menu shows only in its home state, after the 2 s timer and the reload
        View logo = main.findViewById(R.id.image_la_drome);
        await(() -> logo.getVisibility() == View.VISIBLE);
        assertEquals(2, server.records().stream().filter(r -> r.method.equals("getGlobalData")).count());

        main.onBackPressed();
        assertEquals(main.getString(R.string.back_close_app), ShadowToast.getTextOfLatestToast());
        // a press forgotten after 3 s arms the exit again instead of closing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
