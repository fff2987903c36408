package fr.melvelia.melvelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiRequest;
import stubserver.ApiServer;

/** The screen tests' common part: the stand-in API on 127.0.0.1 with the sample data, and waiting. */
public abstract class StandInTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the data path is relative to the directory the
        // tests run in.
        server = new ApiServer(new File("stubs/server/sample-data.json"), 0);
        // apiUrl is static, so a test that points it elsewhere, at a slow server or a page, is
        // reset here.
        ApiRequest.apiUrl = server.apiUrl();
        // static in the app: a notification of an earlier test must not be pending
        MainActivity.notifDataType = null;
        MainActivity.notifDataId = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The last request the stand-in API received. */
    protected ApiServer.Record last() {
        // Throws an index error when no request has been recorded yet.
        return server.records().get(server.records().size() - 1);
    }

    /** Runs the main looper (its clock moving 50 ms a turn) at least once and until done, or fails after 20 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            // Each turn moves the looper's clock by 50 ms, so the 2 s splash timer takes about 40
            // turns; the 5 ms sleep gives background threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // The condition is checked once more, so it must still hold at the end, not just have held
        // once.
        assertTrue("not done in time", done.getAsBoolean());
    }

    /** Draws the activity's window once, as the device does each frame: view animations move on only when drawn. */
    static void drawFrame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // as ViewRootImpl.draw does first: the frame's time, on which view animations run
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // Math.max(1, ...) keeps the bitmap valid for a window not yet laid out, whose size is 0.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    /**
     * Starts the launcher, waits until it has loaded getGlobalData and moved on, and returns the
     * intent it started (MainActivity).
     */
    static Intent launch() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The launcher finishes only after it has loaded the data and started MainActivity.
        await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }
}
