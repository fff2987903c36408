/*
 * Checks how MainActivity starts. The splash fragment shows first, then the menu reaches its home
 * state, with the logo visible, after a 2 s timer and a getGlobalData reload. Back must be pressed
 * twice within 3 s to close the app. Further tests check that rotating the phone keeps the current
 * fragment, and that the home state still arrives when the reload fails after the timer or cannot
 * start at all without a network.
 */
package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiRequest;
import app.briririx.GeolocListFragment;
import app.briririx.SplashscreenFragment;

/** The home screen: splash, data reloaded, then the menu open on the home; back twice closes. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {

    @Test
    public void splashReloadsThenTheHomeMenuShowsAndBackTwiceCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        assertTrue(main.getCurrentFragment() instanceof SplashscreenFragment);

        // the logo of the menu shows only in its home state, after the 2 s timer and the reload
        View logo = main.findViewById(R.id.image_la_drome);
        await(() -> logo.getVisibility() == View.VISIBLE);
        // Two getGlobalData requests: one from the launcher in launch(), one from MainActivity's
        // reload.
        assertEquals(2, server.records().stream().filter(r -> r.method.equals("getGlobalData")).count());

        // The first press only warns.
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_close_app), ShadowToast.getTextOfLatestToast());
        // a press forgotten after 3 s arms the exit again instead of closing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // After the 3 s have passed, this press counts as a first press again and only warns.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTurnOfThePhoneKeepsTheScreenShown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        View logo = controller.get().findViewById(R.id.image_la_drome);
        await(() -> logo.getVisibility() == View.VISIBLE);
        controller.get().navigateMenu("AUTOUR_DE_MOI");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and rebuilds it from its saved state, as a configuration
        // change does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getCurrentFragment() instanceof GeolocListFragment);
    }

    @Test
    public void homeMenuShowsWhenTheReloadFailsAfterTheTimerOrCannotStart() throws Exception {
        Intent start = launch();
        // a server that answers only when told to: an error, after the 2 s timer
        List<Socket> held = Collections.synchronizedList(new ArrayList<>());
        // Port 0 picks a free port; closing the socket when the try ends makes accept throw, which
        // ends the thread.
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) held.add(slow.accept());
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            // Points the app's static API base at this server; startServer resets it before the
            // next test.
            ApiRequest.apiUrl = "http://127.0.0.1:" + slow.getLocalPort() + "/api";
            MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
            while (held.isEmpty()) Thread.sleep(10);
            // Moves the clock past the 2 s timer while the request is still open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            // The accept thread may still add sockets, and iterating a synchronized list needs its
            // lock held by hand.
            synchronized (held) {
                for (Socket request : held) {
                    // A 500 with an empty body makes the reload fail, and closing the socket ends
                    // the connection.
                    request.getOutputStream().write("HTTP/1.1 500 Erreur\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    request.close();
                }
            }
            View logo = main.findViewById(R.id.image_la_drome);
            await(() -> logo.getVisibility() == View.VISIBLE);
        }

        // with no connection no reload starts, and the menu shows after the timer
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The same launcher intent is reused; the app's data is already loaded.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.image_la_drome).getVisibility());
    }
}
