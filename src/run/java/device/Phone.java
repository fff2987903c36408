/*
 * Drives the app end to end inside one JVM. main() starts the API server, hands its address and
 * the steps source to use() through system properties, and runs use() under Robolectric. use()
 * reads one step a line, and step() turns it into touches, keys, locations, pushes or picker
 * answers. After each step, settle() repeats the main looper and the system handlers until none
 * reports work, pass() lets a second go by, and show() prints and draws the windows in front. They
 * share the back stack, the running services, the open picker and the web pages read.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.ApiServer;

/**
 * Plays the phone the app runs on (README, "Start the app"). main() starts the stand-in API server
 * of stubs/server and points the app's API setting (ApiRequest, system property melvelia.api.url)
 * at it; then, under Robolectric, the app starts from its launcher entry with its own Application
 * and database, and the user's steps are carried out one a line, from a file or standard input.
 * The phone only does the system's part: it starts the activities and services the app asks for,
 * keeps the back stack, delivers results, answers permission requests with "allow", draws the
 * screen, loads web pages, shows notifications and pickers. After each step it prints what is on
 * the screen and saves a PNG of it in target/screens/. Not a test: surefire's default includes
 * don't pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    /** usage: Phone [data.json [steps-file]]; without a steps file (or with "-") the steps come from standard input. */
    public static void main(String[] args) throws Exception {
        // The data file path has a default when no argument is given; the server's address is not
        // fixed here but read back from apiUrl().
        ApiServer server = new ApiServer(new File(args.length > 0 ? args[0] : "stubs/server/sample-data.json"), 0);
        System.setProperty("melvelia.api.url", server.apiUrl());
        // JUnitCore runs the class itself and takes no arguments, so the steps source reaches
        // use() as a system property; "-" means standard input.
        System.setProperty("phone.steps", args.length > 1 ? args[1] : "-");
        System.out.println("stand-in API server: " + server.apiUrl() + " (data: " + (args.length > 0 ? args[0] : "stubs/server/sample-data.json") + ")");
        // Running through JUnitCore is what makes RobolectricTestRunner build the app with the
        // class's annotations: a 360 by 640 dp xhdpi screen and native graphics. An exception
        // escaping use() ends up as a failure here.
        Result result = new JUnitCore().run(Phone.class);
        for (Failure f : result.getFailures()) {
            System.out.println("\nThe app stopped (a crash, as on a phone):\n" + f.getTrace());
        }
        server.stop();
        // System.exit ends the JVM even if the server or the app left threads running; the exit
        // code is 1 when use() failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity of the back stack, its life-cycle state, and who waits for its result. */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        /**
         * Set only when a screen started this activity for a result. finished() sends the result
         * to it unless it has been destroyed by then.
         */
        final Activity caller;
        /**
         * Passed back with the result, since the caller's shadow finds the request by this intent.
         */
        final Intent intent;
        /**
         * One of resumed, paused, stopped or destroyed. It starts as resumed because open() builds
         * activities with setup(). pause(), stop(), resume() and destroy() read it so that each
         * controller step runs once and in order.
         */
        String state = "resumed";

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.activity = controller.get();
            this.caller = caller;
            this.intent = intent;
        }
    }

    /** A step that can't be done as written (unknown view, no picker open...): reported, and the run goes on. */
    static class StepError extends RuntimeException {
        StepError(String message) {
            super(message);
        }
    }

    /** Permissions a user grants when the app asks; the others come with the installation. */
    private static final List<String> RUNTIME = Arrays.asList("android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.POST_NOTIFICATIONS");

    /**
     * The back stack, bottom first; top() is its last entry. open() adds to it and clears above
     * for CLEAR_TOP, and finished() takes finishing screens off.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Running services by class name, so a second start of the same class reuses its instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * For each activity, the permission request already answered; permissions() compares by
     * identity so each request gets one answer.
     */
    private final Map<Activity, Object> answered = new IdentityHashMap<>();
    private final File screens = new File("target/screens");
    private Application app;
    private ShadowApplication device;
    /**
     * The pending picker request and the activity that gets its answer. Null when no picker waits,
     * and only the latest picker is kept.
     */
    private Intent picker;
    private Activity pickerCaller;
    /**
     * toastsShown counts the toasts already printed, startId numbers service starts from 1, and
     * shots numbers the PNG files.
     */
    private int toastsShown, startId, shots;
    /**
     * Set once drawing fails, so later frames skip drawing without trying again.
     */
    private boolean noPng;
    /**
     * The screen bitmap, reused across frames while the activity window's size stays the same.
     */
    private Bitmap display;
    /**
     * For each web view, the key of the last load that pages() handled, used to tell a new load
     * from an old one.
     */
    private final Map<WebView, String> loaded = new IdentityHashMap<>();
    /**
     * Page text by URL, fetched once; a null value marks a URL not on this machine, so it is not
     * fetched again.
     */
    private final Map<String, String> html = new HashMap<>();

    @Test
    public void use() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = shadowOf(app);
        setUpDevice();
        screens.mkdirs();
        // Old pictures are removed so the numbered files of this run are the only ones in the
        // folder.
        for (File old : screens.listFiles()) old.delete();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // When the package manager gives no launch intent, a MAIN/LAUNCHER intent limited to the
        // app's package is resolved to its component instead.
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            launcher.setComponent(launcher.resolveActivity(app.getPackageManager()));
        }
        // Launched as from the home screen, in a new task.
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("\n> launch " + launcher.getComponent().getShortClassName());
        // Request code -1 means no screen waits for the launcher activity's result.
        open(launcher, null, -1);
        settle();
        pass(1000);
        show("launch");

        String steps = System.getProperty("phone.steps", "-");
        boolean fromUser = steps.equals("-");
        BufferedReader in = new BufferedReader(fromUser ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                : new FileReader(steps, StandardCharsets.UTF_8));
        // The prompt shows only for a person at a console; otherwise each step is echoed so the
        // output reads as a log.
        boolean prompt = fromUser && System.console() != null;
        // The loop ends when the last activity has finished or the input runs out.
        while (!stack.isEmpty()) {
            if (prompt) {
                System.out.print("\nstep> ");
                System.out.flush();
            }
            String line = in.readLine();
            if (line == null) break;
            // Strips a comment: a # at the start or after a space, and everything after it, so
            // "tap send  # the button" becomes "tap send". An id written with # after a space
            // would be cut too, which is why steps name ids without it.
            line = line.replaceAll("(^|\\s)#.*$", "").trim();
            if (line.isEmpty()) continue;
            if (!prompt) System.out.println("\n> " + line);
            // Only StepError is caught, printed, and the next step read. Any other exception
            // leaves use() and is reported by main() as the app stopping.
            try {
                step(line);
                settle();
                pass(1000);
                show(line);
            } catch (StepError e) {
                System.out.println("  ! " + e.getMessage());
            }
        }
        if (stack.isEmpty()) System.out.println("\n(the app has closed)");
        // Screens still open are stopped and destroyed bottom first, so the app's teardown runs
        // before JUnit ends.
        for (Screen s : new ArrayList<>(stack)) destroy(s);
    }

    /** A phone with location on, a camera and its camera app. */
    private void setUpDevice() throws Exception {
        // Every requested permission outside RUNTIME is granted up front, as installation does.
        // The RUNTIME ones are granted only when the app asks, in permissions().
        for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (!RUNTIME.contains(p)) device.grantPermissions(p);
        }
        // Location is on with both providers enabled, so the app's location requests and the
        // location step have providers to use.
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // A camera app that answers ACTION_IMAGE_CAPTURE, so the app's resolve checks find one.
        // Its package is not the app's, so starting it for a result opens a picker in
        // activities().
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.android.camera";
        pm.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Registers Documents under its authority so the content URIs that pick() returns can be
        // queried and opened.
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);

        // the phone's own id, and the push token Google's push service gives the app: kept where Firebase keeps it
        String deviceId = String.format("%016x", new Random().nextLong());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        String token = "phone-" + UUID.randomUUID();
        // The store class is reached by reflection and made accessible. saveToken gets an empty
        // first string, the sender id from the app's gcm_defaultSenderId string, the token, and
        // the app's versionCode.
        Constructor<?> store = Class.forName("com.google.firebase.messaging.Store").getConstructor(Context.class);
        store.setAccessible(true);
        ReflectionHelpers.callInstanceMethod(store.newInstance(app), "saveToken", ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, app.getString(app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName()))),
                ClassParameter.from(String.class, token),
                ClassParameter.from(String.class, String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode)));
        System.out.println("device id: " + deviceId + ", push token: " + token);
    }

    // ---- the steps -------------------------------------------------------------------------

    private void step(String line) throws Exception {
        // words pick the step, while rest is the line after the step word with its inner spaces
        // kept, for texts. For "type comment see you soon", words[1] is comment and the typed text
        // is "see you soon".
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "tap": {
                need(words, 2, "tap <view id> [position]");
                // The view is looked up by id first. Only when none matches is the rest of the
                // line read as a visible text, quotes allowed, as in tap "Types de lieux".
                View v = find(words[1]);
                if (v == null) {
                    v = byText(unquote(rest));
                    if (v == null) throw new StepError("no view #" + words[1] + " nor text \"" + unquote(rest) + "\" on the screen");
                    touch(v);
                } else if (words.length > 2 && v instanceof WebView) {
                    webTap((WebView) v, unquote(rest.substring(words[1].length()).trim()));
                } else if (words.length > 2) {
                    // Any other view with a second word takes it as an entry position: "tap list
                    // 2" taps entry 2, and a fractional number is cut to an int.
                    item(v, (int) number(words[2]));
                } else {
                    touch(v);
                }
                break;
            }
            case "type": {
                need(words, 2, "type <field id> <text>");
                View v = need(find(words[1]), words[1]);
                if (!(v instanceof EditText)) throw new StepError("#" + words[1] + " is no text field");
                // Focus first; the text then replaces what the field held, nothing is appended.
                v.requestFocus();
                ((EditText) v).setText(rest.substring(words[1].length()).trim());
                break;
            }
            case "check": {
                need(words, 2, "check <box id>");
                // A box toggles on a tap like any view, so check is a touch.
                touch(need(find(words[1]), words[1]));
                break;
            }
            case "scroll":
                need(words, 2, "scroll <view id> [up|left|right]");
                // down is the default; the check after it rejects any other direction before the
                // view is looked up.
                String way = words.length > 2 ? words[2] : "down";
                if (!Arrays.asList("down", "up", "left", "right").contains(way)) throw new StepError("usage: scroll <view id> [up|left|right]");
                swipe(need(find(words[1]), words[1]), way);
                break;
            case "back":
                back();
                break;
            case "wait":
                // Seconds, fractions allowed: "wait 2.5" lets 2500 ms pass in slices of pass(),
                // and no argument means one second.
                pass((long) (number(words.length > 1 ? words[1] : "1") * 1000));
                break;
            case "location": {
                need(words, 3, "location <lat> <lng>");
                LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                // Both providers report the same point, GPS at 5 m and network at 30 m accuracy,
                // each stamped with the current wall-clock and elapsed times.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location fix = new Location(provider);
                    fix.setLatitude(number(words[1]));
                    fix.setLongitude(number(words[2]));
                    fix.setAccuracy(provider.equals(LocationManager.GPS_PROVIDER) ? 5 : 30);
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(lm).simulateLocation(fix);
                }
                break;
            }
            case "notify":
                need(words, 2, "notify <type_data> [id] [title]");
                push(words, line);
                break;
            case "pick":
                pick(words);
                break;
            // Does nothing by itself: the settle, second and show that follow every step reprint
            // the screen.
            case "screen":
                break;
            default:
                throw new StepError("unknown step (tap, type, check, scroll, back, wait, location, notify, pick, screen)");
        }
    }

    /** A tap: the finger goes down and up on the middle of the view, once it is scrolled into sight. */
    private void touch(View v) {
        // Asks scrolling parents to bring the whole view into sight, then runs 50 ms of looper
        // time so the scroll is done before the position is read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A view never laid out or detached can't be hit by a touch, so its click runs directly.
        if (v.getWidth() == 0 || !v.isAttachedToWindow()) {
            System.out.println("  (" + name(v) + " has no size on the screen: clicked directly)");
            v.performClick();
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a view at (20, 300) of 100 by 40 is touched at (70,
        // 320).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Throws when a window that takes touches covers the view's window.
        View root = front(v);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        // Both events go to the window's root, so they pass through every parent's touch handling
        // as a finger's would.
        root.dispatchTouchEvent(down);
        // 60 ms between down and up keeps it a tap, well under the long-press delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(up);
    }

    /** The window of the view, which must be in front, or under bubbles only (they take no touches). */
    private View front(View v) {
        List<View> roots = roots();
        // Walks from the top window down to the view's own. Any window passed on the way that is
        // not a bubble blocks the touch.
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != v.getRootView(); i--) {
            if (!bubble(roots.get(i))) throw new StepError(name(v) + " is behind a " + kind(roots.get(i)) + ": answer it or go back first");
        }
        return v.getRootView();
    }

    /**
     * A finger drawn up across the view, which shows what lies further down ("up": back towards the
     * top); "left": drawn to the left, which turns to the next page, "right": to the one before.
     */
    private void swipe(View v, String way) {
        View root = front(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // across covers left and right. back covers up and right, the ways that start near the low
        // edge and go against the default.
        boolean across = way.equals("left") || way.equals("right"), back = way.equals("up") || way.equals("right");
        float start = across ? at[0] : at[1], size = across ? v.getWidth() : v.getHeight(), middle = across ? at[1] + v.getHeight() / 2f : at[0] + v.getWidth() / 2f;
        // The finger runs between 80% and 20% of the view's size. For a view at y 100 that is 500
        // tall, down goes from 500 to 200 and up from 200 to 500.
        float from = start + size * (back ? 0.2f : 0.8f), to = start + size * (back ? 0.8f : 0.2f);
        long t = SystemClock.uptimeMillis();
        // Eleven events, down, nine moves and up, 16 ms of looper time apart, so the view sees a
        // steady drag and can fling or page.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float p = from + (to - from) * i / 10f;
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, across ? p : middle, across ? middle : p, 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(e);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A tap on the entry at a position of a list, grid or tab bar, scrolled into sight first. */
    private void item(View v, int position) {
        View target;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            // Scrolls first so the holder gets laid out; findViewHolderForAdapterPosition is null
            // for a position past the end or still off screen.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) throw new StepError(name(v) + " has no entry " + position);
            target = holder.itemView;
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Children hold only the visible rows: position 12 with the first visible at 9 is
            // child 3.
            target = list.getChildAt(position - list.getFirstVisiblePosition());
        } else if (v instanceof TabLayout) {
            TabLayout.Tab tab = ((TabLayout) v).getTabAt(position);
            target = tab == null ? null : tab.view;
        } else if (v instanceof ViewGroup) {
            // A plain group's entry is its child at that index.
            target = ((ViewGroup) v).getChildAt(position);
        } else {
            throw new StepError(name(v) + " holds no entries");
        }
        if (target == null) throw new StepError(name(v) + " has no entry " + position);
        touch(target);
    }

    /** The back key, pressed and released on the window in front (a dialog or popup before the activity). */
    private void back() {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            top().activity.onBackPressed();
            return;
        }
        View front = roots.get(roots.size() - 1);
        // Bubbles take no keys, so the key goes to the highest window below them, down to the
        // activity's own.
        for (int i = roots.size() - 1; i > 0 && bubble(front); ) front = roots.get(--i);
        long t = SystemClock.uptimeMillis();
        // Down and up, 50 ms apart, sent to that window so a dialog handles back before its
        // activity does.
        front.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        front.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** A push message as Firebase hands it to the app's messaging service; then the user taps its notification. */
    private void push(String[] words, String line) throws Exception {
        Bundle message = new Bundle();
        message.putString("type_data", words[1]);
        if (words.length > 2) message.putString("id", words[2]);
        // The title is what follows the id: "notify event 42 Nouvelle sortie" gives type_data
        // event, id 42 and that title. The id is searched after the end of the type word, so an
        // earlier match in the line is not taken. Without a title the default is used.
        String title = words.length > 3 ? line.substring(line.indexOf(words[2], line.indexOf(words[1]) + words[1].length()) + words[2].length()).trim() : "Melvelia";
        // The gcm.n keys form the message's notification part, title and body; the other keys are
        // its data, which the app's service reads.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", unquote(title));
        message.putString("gcm.n.body", words[1] + (words.length > 2 ? " " + words[2] : ""));
        message.putString("from", "/topics/all");
        message.putString("google.message_id", "0:" + SystemClock.uptimeMillis());

        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        // The app's messaging service as declared for MESSAGING_EVENT; when the query finds none,
        // a fixed class name under the app's package is tried.
        String name = found.isEmpty() ? app.getPackageName() + ".service.MyFirebaseMessagingService" : found.get(0).serviceInfo.name;
        ServiceController<? extends Service> service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), event).create();
        ((FirebaseMessagingService) service.get()).onMessageReceived(new RemoteMessage(message));
        settle();
        service.destroy();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) throw new StepError("no notification was shown");
        // The last notification is taken as the one this message produced.
        Notification n = all.get(all.size() - 1);
        System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " (tapped)");
        if (n.contentIntent == null) throw new StepError("the notification opens nothing");
        // Sending the content intent starts what it holds; activities() picks that up in the next
        // settle.
        n.contentIntent.send();
        // For an auto-cancel notification, all of the app's notifications are cleared.
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancelAll();
    }

    /** The user's answer to an open picker: a file from the documents, a photo from the camera ("pick camera <file>"), or nothing ("pick"). */
    private void pick(String[] words) throws Exception {
        if (picker == null) throw new StepError("no picker is open");
        Intent request = picker;
        Activity caller = pickerCaller;
        // Cleared before answering; the checks below put it back when they fail, so the user can
        // answer again.
        picker = null;
        if (words.length < 2) {
            // "pick" alone cancels: RESULT_CANCELED with no data.
            shadowOf(caller).receiveResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        // It is a camera answer when the step says camera or when the request is itself an image
        // capture, so "pick photo.jpg" also answers a camera.
        boolean camera = words[1].equals("camera") || MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction());
        String path = String.join(" ", Arrays.copyOfRange(words, words[1].equals("camera") ? 2 : 1, words.length));
        // Relative paths start from the phone.dir property, or else the working directory.
        File file = new File(path).isAbsolute() ? new File(path) : new File(System.getProperty("phone.dir", "."), path);
        if (!file.isFile()) {
            picker = request;
            throw new StepError("no file " + file);
        }
        if (camera) {
            // The capture intent is the request itself or, for a chooser, one of its
            // EXTRA_INITIAL_INTENTS; the last capture among them wins.
            Intent capture = MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) ? request : null;
            Parcelable[] offered = request.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
            for (Parcelable p : offered == null ? new Parcelable[0] : offered) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(((Intent) p).getAction())) capture = (Intent) p;
            }
            if (capture == null) {
                picker = request;
                throw new StepError("this picker offers no camera");
            }
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // With an EXTRA_OUTPUT, the photo is copied there, through a file stream for a file
            // URI and the content resolver otherwise, and the result carries no data. Without one,
            // an empty intent is returned.
            if (output != null) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                    in.transferTo(out);
                }
            }
            shadowOf(caller).receiveResult(request, Activity.RESULT_OK, output != null ? null : new Intent());
        } else {
            // Files are kept by name only, so picking two files of the same name from different
            // folders leaves the later one.
            Documents.files.put(file.getName(), file);
            // For docs/plan.pdf the answer is a document URI under AUTHORITY ending in the
            // URI-encoded plan.pdf, sent with a read grant.
            Intent result = new Intent().setData(Uri.parse("content://" + Documents.AUTHORITY + "/document/" + Uri.encode(file.getName())));
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result);
        }
    }

    /** The phone's document provider: the files picked, by name, with the columns a picker's answer has. */
    public static class Documents extends ContentProvider {
        static final String AUTHORITY = "com.android.providers.downloads.documents";
        /**
         * Shared by pick() and the provider; it is static because Robolectric creates the provider
         * instance itself.
         */
        static final Map<String, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The last path segment is the decoded file name; an unknown name gives an empty
            // cursor, not null.
            File file = files.get(uri.getLastPathSegment());
            // Only display name and size, whatever projection was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            if (file != null) cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Guessed from the name's extension, so plan.pdf gives application/pdf; an unknown
            // extension gives null.
            return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get(uri.getLastPathSegment());
            if (file == null) throw new FileNotFoundException(uri.toString());
            // Opened read-only whatever mode was asked.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- the system's part -----------------------------------------------------------------

    /** Runs the main looper and does what the app asked of the system, until nothing more is asked. */
    private void settle() throws Exception {
        // At most 100 rounds, so an app that keeps asking for more can't hold the run forever.
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The non-short-circuit | runs all five handlers every round; the loop ends only when
            // none of them did anything.
            if (!(activities() | permissions() | services() | finished() | pages())) return;
        }
    }

    /** Time passes, on the phone's clock and for the threads working in the background alike. */
    private void pass(long ms) throws Exception {
        // Runs in 100 ms slices, each sleeping for real while the looper's clock moves the same
        // amount, so network threads and delayed messages both progress. pass(250) runs three
        // slices, 300 ms.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drawing in each slice advances view animations, which move on drawing.
            draw(roots());
            settle();
        }
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The activities the app started: its own are opened; pickers wait for "pick"; the rest leave the app. */
    private boolean activities() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // Each intent taken is put first, reversing the order the shadow hands them out, before
        // any is handled.
        for (ShadowActivity.IntentForResult r; (r = device.getNextStartedActivityForResult()) != null; ) started.add(0, r);
        for (ShadowActivity.IntentForResult r : started) {
            Screen from = top();
            ComponentName c = r.intent.getComponent();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) {
                continue; // the permission dialog: answered in permissions()
            } else if (c != null && c.getPackageName().equals(app.getPackageName())) {
                // Only a request code of 0 or more ties the new screen to the one below for a
                // result.
                open(r.intent, r.requestCode >= 0 && from != null ? from.activity : null, r.requestCode);
            } else if (r.requestCode >= 0 && from != null) {
                // An outside activity started for a result is held as the open picker, and a later
                // one replaces it.
                picker = r.intent;
                pickerCaller = from.activity;
                System.out.println("  (picker open: " + describe(r.intent) + "; answer with: pick <file> | pick camera <file> | pick)");
            } else {
                System.out.println("  (opened outside the app: " + describe(r.intent) + ")");
            }
        }
        // Reports work even when every intent was a permission request, so settle() runs another
        // round.
        return !started.isEmpty();
    }

    /** Starts an activity as the system does: on top of the stack, the one below paused, then stopped. */
    private void open(Intent intent, Activity caller, int requestCode) throws Exception {
        String cls = intent.getComponent().getClassName();
        // For CLEAR_TOP, the topmost instance of the class that is not finishing is looked for,
        // and every screen above it is destroyed.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).activity.getClass().getName().equals(cls) || stack.get(i).activity.isFinishing()) continue;
                while (stack.size() > i + 1) destroy(stack.remove(stack.size() - 1));
                Screen found = stack.get(i);
                // With SINGLE_TOP as well, the instance is kept and gets the intent through
                // onNewIntent between pause and resume. Otherwise it is destroyed and a new one is
                // started.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    pause(found);
                    found.controller.newIntent(intent);
                    resume(found);
                    return;
                }
                destroy(stack.remove(i));
                break;
            }
        }
        Screen below = top();
        // As on the platform, the screen below is paused before the new one is created, and
        // stopped only after the new one is resumed, unless it is finishing by then.
        if (below != null) pause(below);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup();
        stack.add(new Screen(controller, requestCode >= 0 ? caller : null, intent));
        if (below != null && !below.activity.isFinishing()) stop(below);
    }

    /** Finished activities leave the stack; the one below comes back and gets the result it waits for. */
    private boolean finished() {
        boolean moved = false;
        // From the top down, every finishing screen leaves, not only the top one.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.activity.isFinishing()) continue;
            moved = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            pause(s);
            Screen below = top();
            // A stopped screen uncovered by the finishing top is restarted and marked paused, so
            // resume() doesn't restart it again.
            if (wasTop && below != null && below.state.equals("stopped")) {
                below.controller.restart();
                below.state = "paused";
            }
            // The result reaches its caller before the screen below resumes, the order in which
            // onActivityResult and onResume come. A caller destroyed by then gets none.
            if (s.caller != null && !s.caller.isDestroyed()) {
                ShadowActivity result = shadowOf(s.activity);
                shadowOf(s.caller).receiveResult(s.intent, result.getResultCode(), result.getResultIntent());
            }
            if (wasTop && below != null) resume(below);
            // The finished screen is destroyed last, after the one below has resumed.
            destroy(s);
        }
        return moved;
    }

    private void pause(Screen s) {
        if (s.state.equals("resumed")) {
            s.controller.pause();
            s.state = "paused";
        }
    }

    private void stop(Screen s) {
        pause(s);
        // Runs only when pause left it paused, so stopping a stopped or destroyed screen does
        // nothing.
        if (s.state.equals("paused")) {
            s.controller.stop();
            s.state = "stopped";
        }
    }

    private void resume(Screen s) {
        // A stopped screen goes through restart first as it comes back; one already resumed is
        // left as it is.
        if (s.state.equals("stopped")) s.controller.restart();
        if (!s.state.equals("resumed")) s.controller.resume().postResume().topActivityResumed(true);
        s.state = "resumed";
    }

    private void destroy(Screen s) {
        // stop() comes first, so the controller always sees pause, stop and destroy in order; a
        // second destroy does nothing.
        stop(s);
        if (!s.state.equals("destroyed")) s.controller.destroy();
        s.state = "destroyed";
    }

    /**
     * The web engine: a page the app asks for (or goes back to) is loaded, read when it is on this
     * machine, kept in the view's history, and the app's clients are told.
     */
    private boolean pages() throws Exception {
        boolean moved = false;
        List<WebView> views = new ArrayList<>();
        // Only web views in the windows in front are looked at.
        for (View root : roots()) webViews(root, views);
        for (WebView w : views) {
            String requested = shadowOf(w).getLastLoadedUrl(), url = w.getOriginalUrl();
            // The key changes with a new load, with a history move that changes the current URL,
            // or with a reload, which bumps the reload count.
            String key = requested + " " + url + " " + shadowOf(w).getReloadInvocations();
            // Either nothing is loaded yet or this load was already handled.
            if (url == null || key.equals(loaded.get(w))) continue;
            String before = loaded.put(w, key);
            // A history entry is added only when the requested URL differs from the last handled
            // one; a reload or a step back keeps the same requested URL and adds none.
            if (before == null || !before.startsWith(requested + " ")) shadowOf(w).pushEntryToHistory(requested);
            // Each URL is read once, and later loads reuse the stored text.
            if (!html.containsKey(url)) html.put(url, read(url));
            if (shadowOf(w).getWebViewClient() != null) {
                // The app's clients hear start, finish and full progress, in the order a load
                // would give them.
                shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
                shadowOf(w).getWebViewClient().onPageFinished(w, url);
            }
            if (shadowOf(w).getWebChromeClient() != null) shadowOf(w).getWebChromeClient().onProgressChanged(w, 100);
            moved = true;
        }
        return moved;
    }

    private void webViews(View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A page of the stand-in server; other addresses are not reached from here (null). */
    private static String read(String url) {
        // Only plain http to the loopback address, where the API server runs, is fetched; every
        // other URL gets null.
        if (!url.startsWith("http://127.0.0.1")) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // A failed read becomes a one-paragraph page holding the exception, so the screen
            // listing shows the error where the page text would be.
            return "<p>(" + e + ")</p>";
        }
    }

    /** What a page reads, links in brackets, file inputs by name. */
    private String pageText(String url) {
        String page = html.get(url);
        if (page == null) return "(not fetched: not on this machine)";
        // Drops script, style and head blocks, turns a link reading Plan into [Plan] and a file
        // input named doc into [file: doc], then strips other tags and collapses spaces. A file
        // input is recognised only with type written before name.
        String text = page.replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", " ")
                .replaceAll("(?is)<a\\s[^>]*>(.*?)</a>", "[$1]")
                .replaceAll("(?is)<input\\s[^>]*type=\"file\"[^>]*name=\"([^\"]*)\"[^>]*>", "[file: $1]")
                .replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        // Capped at 400 characters, with ... after a cut.
        return "\"" + (text.length() > 400 ? text.substring(0, 400) + "..." : text) + "\"";
    }

    /** A tap in a web page: on a link (by its text), which loads unless the app takes it; on a file input (by its name). */
    private void webTap(WebView w, String what) {
        String url = w.getOriginalUrl(), page = url == null ? null : html.get(url);
        if (page == null) throw new StepError("no page read in " + name(w));
        Matcher link = Pattern.compile("(?is)<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(page);
        while (link.find()) {
            // Link text is compared without its inner tags, case ignored.
            if (!link.group(2).replaceAll("<[^>]*>", "").trim().equalsIgnoreCase(what)) continue;
            // A relative href is resolved against the page's URL, as a browser does.
            String target = URI.create(url).resolve(link.group(1)).toString();
            WebViewClient client = shadowOf(w).getWebViewClient();
            // The app's WebViewClient may take the link by returning true. Only otherwise does the
            // view load it, and pages() then handles that load.
            if (client == null || !client.shouldOverrideUrlLoading(w, target)) w.loadUrl(target);
            return;
        }
        Matcher input = Pattern.compile("(?is)<input\\s[^>]*type=\"file\"[^>]*>").matcher(page);
        while (input.find()) {
            if (!input.group().contains("name=\"" + what + "\"")) continue;
            Matcher accept = Pattern.compile("accept=\"([^\"]*)\"").matcher(input.group());
            // The accept attribute becomes the chooser's type; without one, any type is accepted.
            String type = accept.find() ? accept.group(1) : "*/*";
            WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
                public int getMode() { return MODE_OPEN; }
                public String[] getAcceptTypes() { return new String[]{type}; }
                public boolean isCaptureEnabled() { return false; }
                public CharSequence getTitle() { return null; }
                public String getFilenameHint() { return null; }
                // The intent the app would start from these params is a GET_CONTENT for openable
                // files of that type, so it shows up as a picker once started.
                public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type); }
            };
            // The page's callback only prints what the app hands back.
            ValueCallback<Uri[]> answer = files -> System.out.println("  (the page's " + what + " input got: " + (files == null ? "nothing" : Arrays.toString(files)) + ")");
            WebChromeClient chrome = shadowOf(w).getWebChromeClient();
            // No chrome client, or one that returns false, means nothing opens.
            if (chrome == null || !chrome.onShowFileChooser(w, answer, params)) System.out.println("  (no file chooser opens)");
            return;
        }
        throw new StepError("no link or file input \"" + what + "\" in the page " + url);
    }

    /** The permission dialog, answered "allow". */
    private boolean permissions() {
        boolean moved = false;
        for (Screen s : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest r = shadowOf(s.activity).getLastRequestedPermission();
            // The shadow keeps only the last request per activity; comparing it by identity with
            // the one answered gives each request one answer.
            if (r == null || answered.get(s.activity) == r) continue;
            answered.put(s.activity, r);
            moved = true;
            device.grantPermissions(r.requestedPermissions);
            System.out.println("  (permission asked: " + String.join(", ", r.requestedPermissions).replace("android.permission.", "") + " -> allowed)");
            // A fresh int array is all zeros, which is PERMISSION_GRANTED for every permission
            // asked.
            s.activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        }
        return moved;
    }

    /** The services the app started or stopped. */
    private boolean services() throws Exception {
        boolean moved = false;
        for (Intent i; (i = device.getNextStartedService()) != null; ) {
            moved = true;
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> sc = services.get(name);
            // One instance per class, created on the first start and reused after.
            if (sc == null) {
                sc = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                services.put(name, sc);
            }
            // Each start delivers the intent with flags 0 and the next start id: 1, 2, 3 and so
            // on.
            sc.withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = device.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> sc = services.remove(i.getComponent().getClassName());
            // A stop for a service not running still counts as work.
            if (sc != null) sc.destroy();
            moved = true;
        }
        for (String name : new ArrayList<>(services.keySet())) {
            // A service that called stopSelf is destroyed here.
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                moved = true;
            }
        }
        return moved;
    }

    // ---- what the screen shows -------------------------------------------------------------

    /** The windows of the activity in front: its own, then its dialogs and popups. */
    private List<View> roots() {
        // Every attached window's root, in the order the windows were added, read from the window
        // manager's global list by reflection.
        List<View> all = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        List<View> out = new ArrayList<>();
        Screen s = top();
        if (s == null) return out;
        View decor = s.activity.getWindow().getDecorView();
        int from = all.indexOf(decor);
        // Windows added after the top activity's decor are its dialogs and popups; invisible ones
        // are skipped.
        for (int i = Math.max(from, 0); i < all.size(); i++) {
            View r = all.get(i);
            if (r.getVisibility() == View.VISIBLE && (r == decor || from >= 0)) out.add(r);
        }
        // A decor not in the list still comes first, alone, so callers always find the activity's
        // window at index 0.
        if (from < 0) out.add(0, decor);
        return out;
    }

    private void show(String step) throws Exception {
        Screen s = top();
        List<Toast> toasts = device.getShownToasts();
        // Only toasts not printed yet; their text is read from the shadow's text field.
        for (; toastsShown < toasts.size(); toastsShown++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("  toast: " + text);
        }
        if (s == null) return;
        String fragments = s.activity instanceof FragmentActivity ? fragments(((FragmentActivity) s.activity).getSupportFragmentManager()) : "";
        System.out.println("  [" + s.activity.getClass().getSimpleName() + (fragments.isEmpty() ? "" : " : " + fragments) + "]");
        List<View> roots = roots();
        for (View root : roots) {
            // The first root is the activity's window; every other one is headed with its kind.
            if (root != roots.get(0)) System.out.println("  -- " + kind(root) + " --");
            list(root, "    ");
        }
        png(step, roots);
    }

    private String kind(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        // Dialogs use the plain application window type. Other windows are bubbles when not
        // focusable, and popups otherwise.
        return type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog" : bubble(root) ? "bubble (takes no touches)" : "popup";
    }

    /** A window that takes neither keys nor touches outside it, like a field's error bubble. */
    private static boolean bubble(View root) {
        return (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0;
    }

    private String fragments(FragmentManager fm) {
        StringBuilder b = new StringBuilder();
        for (Fragment f : fm.getFragments()) {
            // Hidden fragments and those off screen, such as a pager's neighbour pages, are left
            // out; child fragments follow after " > ".
            if (!f.isVisible() || !onScreen(f.getView())) continue;
            if (b.length() > 0) b.append(", ");
            b.append(f.getClass().getSimpleName());
            String inner = fragments(f.getChildFragmentManager());
            if (!inner.isEmpty()) b.append(" > ").append(inner);
        }
        return b.toString();
    }

    /** Shown, not faded out, and at least half across the screen's width (a pager's next page is not); what a scroll brings up counts. */
    private boolean onScreen(View v) {
        if (v == null || !v.isShown()) return false;
        if (v instanceof WebView) return true; // Robolectric gives web views no size
        for (View ancestor = v; ancestor != null; ancestor = ancestor.getParent() instanceof View ? (View) ancestor.getParent() : null) {
            // Any ancestor at alpha 0 hides the view, as with pages that a pager transformer has
            // faded out.
            if (ancestor.getAlpha() == 0) return false;
        }
        int width = v.getRootView().getWidth();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The screen is 360 dp at xhdpi, 720 px wide. A 720 px page at x 600 shows 120 px; twice
        // that is 240, less than 720, so it counts as off. A root not laid out yet, width 0, lets
        // everything count.
        return width == 0 || (v.getWidth() > 0 && v.getHeight() > 0 && 2 * (Math.min(at[0] + v.getWidth(), width) - Math.max(at[0], 0)) >= v.getWidth());
    }

    /** The texts that can be seen, one a line, with the id to use in steps; lists one entry a line. */
    private void list(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v)) return;
        String id = id(v);
        if (v instanceof RecyclerView || v instanceof AdapterView) {
            ViewGroup g = (ViewGroup) v;
            // The entry count is the adapter's, but only children on screen are printed, each with
            // its adapter position.
            int n = v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                    : ((AdapterView<?>) v).getCount();
            System.out.println(ind + "list " + id + " (" + n + " entries; tap " + id.substring(1) + " <position>):");
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() != View.VISIBLE || !onScreen(c)) continue;
                int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(c) : ((AdapterView<?>) v).getPositionForView(c);
                System.out.println(ind + "  " + pos + ": " + texts(c));
            }
            return;
        }
        if (v instanceof TabLayout) {
            TabLayout tabs = (TabLayout) v;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                String t = texts(tabs.getTabAt(i).view);
                // The selected tab is printed between stars.
                b.append(i == 0 ? "" : " | ").append(i == tabs.getSelectedTabPosition() ? "*" + t + "*" : t);
            }
            System.out.println(ind + "tabs " + id + ": " + b);
            return;
        }
        if (v instanceof WebView) {
            String url = ((WebView) v).getOriginalUrl();
            // Content loaded from a string has no URL, so its base URL is shown instead.
            if (url == null && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) url = "(html) " + shadowOf((WebView) v).getLastLoadDataWithBaseURL().baseUrl;
            System.out.println(ind + "web page " + id + ": " + url + (html.containsKey(url) ? " " + pageText(url) : ""));
            return;
        }
        String text = text(v), inside = texts(v);
        if (text != null) {
            System.out.println(ind + text + (id.isEmpty() ? "" : "   " + id));
        } else if (v.isClickable() && !id.isEmpty() && (inside.equals("(no text)") || inside.equals("(picture)"))) {
            String said = description(v);
            System.out.println(ind + "(button" + (said == null ? "" : ": " + said) + ")   " + id);
            return;
        } else if (v instanceof ImageView && v.getContentDescription() != null) {
            System.out.println(ind + "(picture: " + v.getContentDescription() + ")" + (id.isEmpty() ? "" : "   " + id));
        } else if (v.isClickable() && !id.isEmpty()) {
            // A clickable view with an id that holds texts gets a button line, and its texts
            // follow from its children.
            System.out.println(ind + "(button " + id + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) list(g.getChildAt(i), ind);
        }
    }

    /** The first description (for a screen reader) under a view. */
    private String description(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getContentDescription() != null) return v.getContentDescription().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String said = description(((ViewGroup) v).getChildAt(i));
                if (said != null) return said;
            }
        }
        return null;
    }

    /** How a text view reads: "[typed text]" for a field, "[x] label" for a box, else its text; null when empty. */
    private String text(View v) {
        if (!(v instanceof TextView)) return null;
        TextView t = (TextView) v;
        String s = t.getText().toString().replaceAll("\\s+", " ").trim();
        if (v instanceof EditText) {
            // An empty field shows its hint in parentheses: an empty field hinted Email reads
            // [(Email)].
            return "[" + (s.isEmpty() && t.getHint() != null ? "(" + t.getHint() + ")" : s) + "]";
        }
        // Check boxes, switches and radio buttons read [x] when checked and [ ] otherwise, before
        // their text.
        if (v instanceof CompoundButton) return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + s;
        // A plain text view holding only spaces gives null, so it prints nothing.
        return s.isEmpty() ? null : s;
    }

    /** The visible texts under a view, joined: one entry of a list. */
    private String texts(View v) {
        List<String> parts = new ArrayList<>();
        collect(v, parts);
        // (picture) stays only when nothing else was found, so an entry with an image and a title
        // reads as the title alone.
        if (parts.stream().anyMatch(p -> !p.equals("(picture)"))) parts.removeIf(p -> p.equals("(picture)"));
        return parts.isEmpty() ? "(no text)" : String.join(" | ", parts);
    }

    private void collect(View v, List<String> parts) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only the first ImageView of an entry adds (picture); later ones go to text(), which is
        // null for them.
        String t = v instanceof ImageView && !parts.contains("(picture)") ? "(picture)" : text(v);
        if (t != null) parts.add(t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), parts);
        }
    }

    private String id(View v) {
        // Views with no id or a generated one get no name, and a failed resource lookup gives none
        // either.
        if (v.getId() == View.NO_ID || v.getId() <= 0) return "";
        try {
            // getResourceEntryName drops the package, so the system's dialog buttons read #button1
            // and #button2, just as the app's ids do.
            return "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private String name(View v) {
        String id = id(v);
        return id.isEmpty() ? v.getClass().getSimpleName() : id;
    }

    /** The view of that id name (the app's or the system's) in the windows in front, the top window first. */
    private View find(String name) {
        // Accepts the id with or without its #.
        String id = name.startsWith("#") ? name : "#" + name;
        return find(v -> id.equals(id(v)));
    }

    /** The text view that reads exactly that (any case), in the windows in front. */
    private View byText(String text) {
        // Exact text after trimming, case ignored: tap envoyer finds a view reading Envoyer.
        return find(v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text));
    }

    /** The first visible view on screen that matches, in the windows in front, the top window first. */
    private View find(Predicate<View> match) {
        List<View> roots = roots();
        // Top window first, so a dialog's view wins over the activity's view with the same id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), match);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // A match must also be on screen; otherwise the search goes on into its children.
        if (match.test(v) && onScreen(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The display: draws the windows in front, as the phone does each frame (view animations move on
     * drawing). Robolectric has no surface to draw on, so this does the drawing part of ViewRootImpl:
     * the frame's drawing time, then the window through the hardware renderer (software drawing
     * where that can't be had).
     */
    private Bitmap draw(List<View> roots) throws Exception {
        // Nothing is drawn once drawing has failed, with no window, or before the activity's
        // window is laid out.
        if (noPng || roots.isEmpty() || roots.get(0).getWidth() == 0) return null;
        View base = roots.get(0);
        try {
            // The bitmap matches the activity window's size and is made anew only when that size
            // changes; creating it is where native graphics fail first.
            if (display == null || display.getWidth() != base.getWidth() || display.getHeight() != base.getHeight()) {
                display = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            }
        } catch (Throwable t) {
            noPng = true;
            System.out.println("  (no PNG of the screen: Robolectric's native graphics fail here: " + t + ")");
            return null;
        }
        Canvas canvas = new Canvas(display);
        canvas.drawColor(Color.WHITE);
        Class<?> renderer = Class.forName("org.robolectric.shadows.HardwareRenderingScreenshot");
        for (View r : roots) {
            int x = 0, y = 0;
            if (r != base) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
                // A window that dims what is behind it gets black at dimAmount × 255 over
                // everything drawn so far, so 0.6 gives alpha 153.
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                int h = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK, vg = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Gravity 0 or centred puts the window in the middle: a 600 by 400 dialog on 720
                // by 1280 lands at (60, 440). Otherwise x and y come from the layout params, with
                // y measured from the bottom edge for bottom gravity.
                x = lp.gravity == 0 || h == Gravity.CENTER_HORIZONTAL ? (base.getWidth() - r.getWidth()) / 2 : lp.x;
                y = lp.gravity == 0 || vg == Gravity.CENTER_VERTICAL ? (base.getHeight() - r.getHeight()) / 2
                        : vg == Gravity.BOTTOM ? base.getHeight() - r.getHeight() - lp.y : lp.y;
            }
            Object attachInfo = ReflectionHelpers.getField(r, "mAttachInfo");
            // Animations compute from the window's drawing time, so it is set to now before each
            // frame, even for windows skipped below.
            if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            if (r.getWidth() == 0 || r.getHeight() == 0) continue;
            // The hardware renderer's screenshot is used when it can take one; otherwise the
            // window draws itself in software onto the shifted canvas.
            if (ReflectionHelpers.callStaticMethod(renderer, "canTakeScreenshot", ClassParameter.from(View.class, r))) {
                Bitmap window = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
                ReflectionHelpers.callStaticMethod(renderer, "takeScreenshot", ClassParameter.from(View.class, r), ClassParameter.from(Bitmap.class, window));
                canvas.drawBitmap(window, x, y, null);
                window.recycle();
            } else {
                canvas.save();
                canvas.translate(x, y);
                r.draw(canvas);
                canvas.restore();
            }
        }
        return display;
    }

    /** A PNG of the screen in target/screens/. */
    private void png(String step, List<View> roots) throws Exception {
        Bitmap bitmap = draw(roots);
        if (bitmap == null) return;
        // Numbered by shot, with the step reduced to letters, digits and underscores: the third
        // shot, of tap send, is 03-tap_send.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, step.replaceAll("[^A-Za-z0-9]+", "_")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file + ")");
    }

    private static String describe(Intent i) {
        // The action without its android.intent.action. prefix, then data and type. Wrapped
        // intents follow in brackets, as in CHOOSER [GET_CONTENT image/jpeg].
        StringBuilder b = new StringBuilder(String.valueOf(i.getAction()).replace("android.intent.action.", ""));
        if (i.getData() != null) b.append(' ').append(i.getData());
        if (i.getType() != null) b.append(' ').append(i.getType());
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) b.append(" [").append(describe(inner)).append(']');
        Parcelable[] more = i.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        if (more != null) for (Parcelable p : more) b.append(" [").append(describe((Intent) p)).append(']');
        return b.toString();
    }

    private static void need(String[] words, int n, String usage) {
        if (words.length < n) throw new StepError("usage: " + usage);
    }

    private static View need(View v, String name) {
        if (v == null) throw new StepError("no view #" + name + " on the screen");
        return v;
    }

    /**
     * Every number a step takes goes through here, so a bad one is a StepError, not a crash.
     */
    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new StepError("not a number: " + s);
        }
    }

    private static String unquote(String s) {
        // Quotes are dropped only when they both open and close the text, so a quoted Types de
        // lieux gives the bare words; a lone quote stays.
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
