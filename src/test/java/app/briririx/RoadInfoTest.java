/*
 * Tests the road information page and its incident report, which depends on a location fix
 * gathered by LocationService. Location comes from Robolectric's ShadowLocationManager with only
 * the GPS provider switchable, and fixes are delivered after advancing the main looper's clock.
 * Because Robolectric does not run started services itself, each test catches the app's
 * LocationService start intent and builds the service with it. The tests cover a normal
 * acquisition ending in the report web page (with its tel: links, downloads and file chooser), GPS
 * turned off, and a timeout followed by a second try with only coarse fixes.
 */
package app.briririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.R;
import fr.melvelia.melvelia.service.LocationService;

/** "Inforoute": the road page, then an incident report with the fix LocationService broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class RoadInfoTest extends MainFlow {

    /**
     * Source of the LocationManager and the permission shadow used by the helpers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The network provider is always turned off, so any fix the service gets comes from GPS alone.
     */
    private ShadowLocationManager gps(boolean on) {
        ShadowLocationManager shadow = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return shadow;
    }

    /** A GPS fix, two seconds after the previous one (the service asks for one every 2 s). */
    private static void deliver(ShadowLocationManager locations, double lat, double lng, float accuracy) {
        // Advancing 2.1 s puts each fix past the 2 s request interval and also runs any timers
        // that fall due meanwhile.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        locations.simulateLocation(fix(lat, lng, accuracy));
        idle();
    }

    private static Location fix(double lat, double lng, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        // Both wall-clock and elapsed-realtime stamps are set to now, so the fix reads as current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** The next intent of the app's own LocationService among those started (or stopped): Firebase starts its own too. */
    private static Intent locationService(java.util.function.Supplier<Intent> next) {
        Intent intent = next.get();
        while (intent != null && !LocationService.class.getName().equals(intent.getComponent().getClassName())) intent = next.get();
        assertNotNull(intent);
        return intent;
    }

    /** The road page, and a tap on the incident zone with the permissions granted: the service it starts. */
    private ServiceController<LocationService> reportIncident(MainActivity main) {
        main.navigateMenu("MENU_INFOROUTE");
        idle();
        assertTrue(shown(main) instanceof GeolocInfoRoutesFragment);
        WebView page = shown(main).getView().findViewById(R.id.webview_content);
        assertEquals(server.base() + "/pages/inforoutes", shadowOf(page).getLastLoadedUrl());

        // Granted before the tap so that the fragment goes straight to starting the service
        // instead of asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shown(main).getView().findViewById(R.id.zone_signaler_incident).performClick();
        Intent started = locationService(shadowOf(app)::getNextStartedService);
        // Creates the service and delivers the captured intent with flags 0 and start id 1.
        return Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void theFourthFixOpensTheReportWithTheMostAccurateOne() throws Exception {
        ShadowLocationManager locations = gps(true);
        MainActivity main = startMain();
        ServiceController<LocationService> service = reportIncident(main);

        // Accuracies 50, 12, 30 and 40 m: three fixes leave the road page in place, the fourth
        // opens the report, and the most accurate is the 12 m fix at 44.71, 5.11.
        deliver(locations, 44.70, 5.10, 50);
        deliver(locations, 44.71, 5.11, 12);
        deliver(locations, 44.72, 5.12, 30);
        assertTrue(shown(main) instanceof GeolocInfoRoutesFragment);
        deliver(locations, 44.73, 5.13, 40);

        assertTrue(shown(main) instanceof IncidentReportFragment);
        // Reaching the report also stops the service.
        locationService(shadowOf(app)::getNextStoppedService);
        WebView report = shown(main).getView().findViewById(R.id.webview_content);
        assertEquals(server.base() + "/pages/je_signale/?latitude=44.71&longitude=5.11", shadowOf(report).getLastLoadedUrl());

        // stopped, the service no longer listens
        service.destroy();
        // Destroying the service removes its location listener.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // a tel: link dials
        assertTrue(shadowOf(report).getWebViewClient().shouldOverrideUrlLoading(report, "tel:0475000000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());

        // the page's file input is answered with a gallery image, then with a camera photo
        Uri[][] answer = new Uri[1][];
        WebChromeClient page = shadowOf(report).getWebChromeClient();
        // No FileChooserParams are passed; the fragment then starts a chooser for a result.
        page.onShowFileChooser(report, value -> answer[0] = value, null);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // With data in the result, that image URI is what the file input receives.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, answer[0][0]);

        page.onShowFileChooser(report, value -> answer[0] = value, null);
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // With no data, the answer falls back to the photo file prepared for the camera.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        // with no data back, the answer is the photo file the camera apps were given
        assertTrue(answer[0][0].getPath().endsWith(".jpg"));

        // a cancelled chooser answers the file input with nothing, so that the page can ask again
        page.onShowFileChooser(report, value -> answer[0] = value, null);
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // The callback is given null, so the file input is released and can ask again.
        assertNull(answer[0]);
    }

    @Test
    public void withTheGpsOffTheDialogOffersTheLocationSettings() throws Exception {
        // With GPS off the tap shows a dialog instead of waiting for fixes.
        gps(false);
        MainActivity main = startMain();
        reportIncident(main);
        idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("GPS désactivé", shadowOf(dialog).getTitle().toString());
        // The positive button opens the system location settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoFixTheAcquisitionTimesOutAndStopsTheService() throws Exception {
        ShadowLocationManager locations = gps(true);
        MainActivity main = startMain();
        ServiceController<LocationService> first = reportIncident(main);

        // after 7 s the dialog warns of a weak signal, after 15 s it gives up
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        // At 8 s, past the 7 s mark, the progress message ends with the weak signal warning.
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(progress).getMessage().toString().endsWith("Signal GPS très faible"));
        // 16 s in total passes the 15 s limit: the dialog closes, the service is stopped and the
        // current position view stays hidden.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        assertFalse(progress.isShowing());
        locationService(shadowOf(app)::getNextStoppedService);
        assertTrue(shown(main) instanceof GeolocInfoRoutesFragment);
        assertFalse(shown(main).getView().findViewById(R.id.geoloc_current).isShown());
        // The first service is destroyed so that its listener cannot receive the fixes meant for
        // the second one.
        first.destroy();

        // a second try, every fix coarser than 100 m: each fix counts once and the best is used
        shown(main).getView().findViewById(R.id.zone_signaler_incident).performClick();
        Robolectric.buildService(LocationService.class, locationService(shadowOf(app)::getNextStartedService)).create().startCommand(0, 1);
        // Accuracies 300, 150, 200 and 400 m, all above 100 m: the fourth still completes the
        // report, using the 150 m fix at 44.71, 5.11.
        deliver(locations, 44.70, 5.10, 300);
        deliver(locations, 44.71, 5.11, 150);
        deliver(locations, 44.72, 5.12, 200);
        assertTrue(shown(main) instanceof GeolocInfoRoutesFragment);
        deliver(locations, 44.73, 5.13, 400);
        assertTrue(shown(main) instanceof IncidentReportFragment);
        WebView report = shown(main).getView().findViewById(R.id.webview_content);
        assertEquals(server.base() + "/pages/je_signale/?latitude=44.71&longitude=5.11", shadowOf(report).getLastLoadedUrl());
    }
}
