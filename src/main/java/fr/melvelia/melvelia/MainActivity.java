/*
 * Hosts the app's single fragment area and routes between screens, other activities and the device
 * location. Screens are swapped by showFragment, which keeps at most one back-stack entry per
 * fragment class, and onBackPressed walks that stack, asking for a second press within three
 * seconds before it closes the app. Location runs as a chain: connectGoogleApi connects the
 * client, onConnected checks the location settings, checkLocationPermission asks for permissions
 * if needed, and startLocationUpdates stores fixes until the first batch arrives. Results from the
 * category and college choosers, plus notification extras kept in static fields, decide when the
 * activity relaunches itself or opens a detail screen.
 */
package fr.melvelia.melvelia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import fr.melvelia.melvelia.ui.MenuView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.briririx.AgendaListFragment;
import app.briririx.MelveliaFrFragment;
import app.briririx.GeolocInfoRoutesFragment;
import app.briririx.GeolocListFragment;
import app.briririx.NewsListFragment;
import app.briririx.SplashscreenFragment;
import app.briririx.TopDepartFragment;
import app.briririx.WalkBikeFragment;
import app.briririx.WebPageFragment;

import listener.BackPressListener;

import app.model.Catalog;

import utils.AppPrefs;

import theme.ThemeHelper;

import app.api.ApiClient;

/**
 * The activity is its own GoogleApiClient callback; connectGoogleApi registers it and onDestroy
 * unregisters it, so the client stops calling back into a destroyed activity.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Notified by setLastLocation with every position taken from the update callback, but only
     * while locationListener is non-null.
     */
    public interface OnLocationChangedListener {
        void onLocationChanged(double latitude, double longitude);
    }
    /**
     * Static so that fragments can read them; hasNotifData treats them as set only when the type
     * is non-empty and the id is above 0, and clearNotifExtras resets them to "" and 0.
     */
    public static String notifDataType;
    public static int notifDataId;
    /**
     * Set by handleIntentExtras when the restart marker extra is present; onCreate then skips the
     * splash, location, analytics and push setup and opens the news list directly.
     */
    private boolean restartedFromLight = false;
    /**
     * When set, its allowBackPress result gates all of onBackPressed; when null, back is always
     * allowed.
     */
    protected BackPressListener backPressHandler;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest.Builder locationSettingsRequest;
    private SettingsClient settingsClient;
    private Task<LocationSettingsResponse> settingsTask;
    private OnFailureListener settingsFailureListener;
    private OnSuccessListener settingsSuccessListener;
    private MenuView menuView;
    /**
     * Raised when the college chooser returns RESULT_OK and consumed once in onResume, which runs
     * after onActivityResult when this activity comes back to the front.
     */
    private boolean webPageReloadPending = false;

    private FirebaseAnalytics analytics;
    ApiClient prefsClient;
    private ApiClient.ResponseListener prefsCallback;

    /**
     * 0,0 means no fix yet; initLocationCallback resets both, and openContact passes them on as
     * they are.
     */
    private double lastLatitude = 0.f;
    private double lastLongitude = 0.f;
    private OnLocationChangedListener locationListener;
    /**
     * Permission is checked by checkLocationPermission before this runs; it needs locationRequest
     * from onConnected and the wrapper from initLocationCallback, and it does nothing while
     * fusedLocationClient is null.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates(){
        if (fusedLocationClient != null) {
            Log.d("LatitudeGet", "startLocationUpdates called ");
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallbackWrapper,
                    null /* Looper */);
        }
    }
    /**
     * Must remove the same wrapper object that was registered; it is called both from the location
     * callback after one batch and from onDestroy.
     */
    private void stopLocationUpdates() {
        Log.d("LatitudeGet","stopLocationUpdates called ");
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallbackWrapper);
        }
    }

    /**
     * Joins the selected ids with ";" and no trailing separator, e.g. [3, 7, 12] gives "3;7;12"
     * and an empty list gives "". The server's answer always ends in a light relaunch through
     * prefsCallback.
     */
    private void sendSelectedCategories() {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        List<Integer> catsChosen = MyApplication.getDatabase().filterDao().getSelectedIds();
        StringBuilder ids = new StringBuilder();
        for(int i =0;i<catsChosen.size(); i++){
            ids.append(catsChosen.get(i));
            if(i!= catsChosen.size()-1)
                ids.append(";");
        }
        prefsClient.updateCategorySubscription(android_id, ids.toString(),prefsCallback);
    }

    /**
     * Checks run in a fixed order: the reload extra wins and returns at once, then notification
     * data, then the restart marker. launchSplash is true only from onNewIntent, because onCreate
     * chooses its own start fragment.
     */
    private void handleIntentExtras(Intent intent, boolean launchSplash){
        Bundle extras = intent.getExtras();

        if (extras != null) {
            String reloadData = extras.getString("EXTRA_RELOAD_DATA");
            if (reloadData != null) {
                relaunchMainActivity(false);

                return;
            }

            if(extras.get("id") != null && extras.get("type_data") != null){
                notifDataType = extras.getString("type_data");
                // The "id" extra must be stored as a string holding an integer; getString returns
                // null for other types, and Integer.valueOf then throws.
                notifDataId = Integer.valueOf(extras.getString("id"));
                Log.d("PushNot","MainActivity type_data: "+notifDataType);
                Log.d("PushNot","MainActivity id_data: "+notifDataId);

                if(launchSplash){
                    showFragment(SplashscreenFragment.newInstance());
                }
            }
            else {
                // Only the presence of the extra matters; toString accepts a value of any type.
                String restartActivity = extras.get("EXTRA_ACTIVITY_RESTARTED")!=null ? extras.get("EXTRA_ACTIVITY_RESTARTED").toString() : null;
                if(restartActivity!=null) {
                   restartedFromLight = true;
                }

            }
        }
    }
    /**
     * Single entry point for fixes from the update callback, so the stored fields and the listener
     * always see the same values.
     */
    private void setLastLocation(double lat, double lng){
        lastLatitude = lat;
        lastLongitude = lng;
        if(locationListener!=null) {
            locationListener.onLocationChanged(lat, lng);
        }
    }
    /**
     * Both outcomes relaunch with the light marker, so a failed category subscription still
     * reloads the screens the same way a successful one does.
     */
    private void initHelpers(){
        prefsClient = new ApiClient(this);
        prefsCallback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog content) {
                relaunchMainActivity(true);
            }
            @Override
            public void onError(Catalog error) {
                relaunchMainActivity(true);
            }
        };
    }

    /**
     * Sends no parameters; it is called only on a full start, so a light restart is not counted as
     * an app open.
     */
    private void logAppOpen() {
        Bundle params = new Bundle();
        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
    }
    /**
     * The preference is stored as a string with a default of "true", so a first run opens the
     * chooser. Boolean.valueOf returns true only for "true", ignoring case.
     */
    private void showFirstTimeChoice(){
        String userFirstTimeChoice = AppPrefs.getString(this, "user_first_time_choice", "true");
        boolean firstTimeChoice = Boolean.valueOf(userFirstTimeChoice);
        if(firstTimeChoice) {
            openCategoryChoice();
        }
    }
    /**
     * Emptying the intent's extras keeps a recreated activity from reading the same notification
     * again when onCreate passes getIntent() to handleIntentExtras.
     */
    private void clearNotifExtras(){
        notifDataType = "";
        notifDataId = 0;
        if(getIntent().getExtras() != null)
            getIntent().replaceExtras(new Bundle());
    }
    //push registration
    private ApiClient pushRegistrar;
    private ApiClient.ResponseListener pushCallback;
    /**
     * Both response callbacks are empty, so the registration result is ignored. The token arrives
     * asynchronously, and only then is it sent with the device id.
     */
    private void initPushNotifications() {
        pushRegistrar = new ApiClient(this);

        pushCallback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog content) {
            }

            @Override
            public void onError(Catalog error) {
            }
        };

        // get registration token and send it to the api
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("DEBUG_DD", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // The preference must hold an integer string; the default "1" is used when it is
                // absent.
                int receiveNotif = Integer.valueOf(AppPrefs.getString(getApplicationContext(), "pref_user_notif", "1"));
                pushRegistrar.updateRegistration(token, android_id, receiveNotif,pushCallback);

            }
        });

    }

    //fragment display
    public void setBackPressHandler(BackPressListener handler) {
        this.backPressHandler = handler;
    }
    /**
     * The tag is the fragment's class name, which allows one instance per class. If one already
     * exists, popBackStack with flag 0 keeps it and removes only the entries above it, and the new
     * instance is dropped. For example, with [Splash, News, Agenda], asking for News leaves
     * [Splash, News].
     */
    public void showFragment(Fragment fragment){
        if(fragment==null)
            return;
        String backStateName = fragment.getClass().getName();

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(backStateName) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_zone, fragment, backStateName);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        } else {
            fm.popBackStack(backStateName, 0);
        }
    }

    /**
     * Built once and reused. An existing connection is dropped and reopened so that onConnected
     * runs again and the settings check repeats.
     */
    public void connectGoogleApi() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }

        googleApiClient.connect();
    }

    /**
     * Relies on menuView having been found in onCreate.
     */
    public void setMenuState(int state){
        menuView.setMenuState(state);
    }
    /**
     * Clears savedStatusBarColor, as setStatusBarDefault does. With withAlpha, the colour is first
     * passed through AppPrefs.withAlpha at 0.8f.
     */
    public void setStatusBar(int statusbarColor,boolean withAlpha){
        savedStatusBarColor = 0;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(!withAlpha ? statusbarColor :  AppPrefs.withAlpha(statusbarColor, 0.8f));
    }
    /**
     * Common end point for a failed connection, a declined settings dialog and a denied
     * permission; it only logs.
     */
    public void onLocationError() {
        Log.d("NewSignalementStep2", "NewSignalementStep2 errorGetLocation called");
    }

    /**
     * The top back-stack entry's name is the tag that showFragment gave its fragment, so this
     * lookup returns the visible screen. There must be at least one entry.
     */
    public Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        String backTag = fm.getBackStackEntryAt(count - 1).getName();
        Fragment currentFragment = fm.findFragmentByTag(backTag);
        return currentFragment;
    }
    /**
     * For example, lat "44.9", lng "4.9" and name "Gare" give "geo:44.9,4.9?q=44.9,4.9(Gare)". The
     * intent is pinned to the Google Maps package.
     */
    public void openMapsApp(String lat, String lng, String name){
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("geo:"+lat+","+lng+"?q="+lat+","+lng+"("+name+")");

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        // Make the Intent explicit by setting the Google Maps package
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");

        startActivity(mapIntent);
    }

    /**
     * Reconnects at once; onConnected then repeats the whole settings and permission chain.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("LatitudeGet" , "Connection suspended");
        googleApiClient.connect();
    }

    /**
     * Returns false when the service is unavailable or there is no active network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return (activeNetwork != null && activeNetwork.isConnected());
    }
    /**
     * A type of "" or an id of 0, as set by clearNotifExtras, counts as no data.
     */
    public boolean hasNotifData() {
        return  (notifDataType!=null && notifDataType.length() > 0 && notifDataId>0);
    }
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private WeakLocationCallback locationCallbackWrapper;
    /**
     * Must run before checkLocationPermission, or fusedLocationClient stays null and both starting
     * and stopping updates do nothing. Only the full-start path of onCreate calls it.
     */
    public void initLocationCallback()
    {
        lastLatitude = 0.f;
        lastLongitude = 0.f;

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.getApplicationContext());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    Log.d("LatitudeGet","LocationCallback locationResult NULL...");
                    return;
                }
                // Every location in the batch is stored in turn, so the last one wins. Stopping
                // right after makes each start of updates a one-shot request.
                for (Location location : locationResult.getLocations()) {
                    // Update UI with location data
                    Log.d("LatitudeGet","LocationCallback location provider :"+location.getProvider());
                    Log.d("LatitudeGet","LocationCallback location lat:"+location.getLatitude());
                    Log.d("LatitudeGet","LocationCallback location lng:"+location.getLongitude());

                    setLastLocation(location.getLatitude(),location.getLongitude());
                }
                stopLocationUpdates();
            }
        };
        // The client gets only the wrapper. The strong reference is the locationCallback field,
        // which keeps the real callback alive until onDestroy clears it.
        locationCallbackWrapper = new WeakLocationCallback(locationCallback);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("NewSignalementStep2", "onConnectionFailed");
        onLocationError();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The intervals work out to 600*1000/60 = 10000 ms and 300*1000/60 = 5000 ms.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(600L * 1000/60);
        locationRequest.setFastestInterval(300L * 1000/60);

        locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        locationSettingsRequest.setAlwaysShow(true);

        settingsClient = LocationServices.getSettingsClient(this);
        // On success the chain goes on to the permission check. A resolvable failure opens the
        // system dialog with request code 199, which onActivityResult handles; other failures, and
        // a failed dialog launch, end quietly without onLocationError.
        settingsTask = settingsClient.checkLocationSettings(locationSettingsRequest.build());
        settingsSuccessListener = new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Log.d("LatitudeGet","Géolocalisation LocationSettingsResponse onSuccess");
                checkLocationPermission();
            }
        };
        // These listeners are scoped to the activity, so the Task drops them when the activity
        // stops.
        settingsTask.addOnSuccessListener(this, settingsSuccessListener);
        settingsFailureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException rae = (ResolvableApiException) e;
                        rae.startResolutionForResult(MainActivity.this, 199);

                    } catch (IntentSender.SendIntentException sie) {

                    }
                }
            }
        };
        settingsTask.addOnFailureListener(this, settingsFailureListener);

    }
    /**
     * When both permissions are held, it reads the last known location and starts updates.
     * Otherwise it requests both with code 112, and onRequestPermissionsResult calls back here
     * once they are granted.
     */
    public void checkLocationPermission() {
        Log.d("NewSignalementStep2", "permission ACCESS_FINE_LOCATION 1:" + (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED));
        Log.d("NewSignalementStep2", "permission ACCESS_COARSE_LOCATION 2:" + (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (fusedLocationClient != null) {
                fusedLocationClient.getLastLocation().addOnSuccessListener(MainActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if(location!=null) {
                            Log.d("LatitudeGet", "MainActivity onSuccess CALLEd ");
                            // Got last known location. In some rare situations this can be null.
                            Log.d("LatitudeGet", "MainActivity Your Location is - \nLat: " + location.getLatitude() + "\nLong: " + location.getLongitude());
                            // Written straight to the fields instead of through setLastLocation,
                            // so locationListener is not told about this fix.
                            lastLatitude = location.getLatitude();
                            lastLongitude = location.getLongitude();
                        }
                        else
                            Log.d("LatitudeGet", "MainActivity onSuccess CALLEd but NULL ");
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d("LatitudeGet", "MainActivity onFailure CALLEd e:"+e.getLocalizedMessage());
                    }
                });

            }
            Log.d("LatitudeGet", "MainActivity launchGps END ");
            // Starts without waiting for getLastLocation; both results land in the same fields in
            // whatever order they arrive.
            startLocationUpdates();
        } else {
            Log.d("NewSignalementStep2", "permission a vérifié...");

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 112);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 789:
                if(resultCode==RESULT_OK) {
                    Log.d("DEBUG_DD", "onActivityResult REQUEST_CHANGE_CAT_CHOSEN OK ");
                    sendSelectedCategories();
                }
                break;
            case 790:
                if(resultCode==RESULT_OK){
                    setMenuState(MenuView.MENU_STATE_CLOSED);
                    // The reload is left to onResume, which runs after this when the activity
                    // returns to the front.
                    webPageReloadPending = true;
                }
                break;
            case 199:
                switch (resultCode) {
                    case RESULT_OK:
                        Log.d("NewSignalementStep2", "Géolocalisation activée");
                        // With location now switched on, the chain resumes at the permission step.
                        checkLocationPermission();
                        break;
                    case RESULT_CANCELED:
                        Log.i("NewSignalementStep2", "RESULT_CANCELED");
                        onLocationError();
                        break;
                }
                break;

        }

    }

    /**
     * Open window for a second back press; each first press re-arms it for 3000 ms.
     */
    private boolean exitPending = false;
    @Override
    public void onBackPressed() {
        boolean backAllowed = backPressHandler != null ? backPressHandler.allowBackPress() : true;
        if (backAllowed) {
            if (getCurrentFragment() instanceof SplashscreenFragment) {
                if (exitPending) {
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.back_close_app), Toast.LENGTH_SHORT).show();
                    exitPending = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 3000);
                }

            } else if (menuView != null && (menuView.isAnimating() || menuView.isExpanded())) {
                // while the menu is animating or expanded, back only acts on the menu

                if (!menuView.isAnimating()) {
                    // it the menu is expanded and not animating
                    // we just shrink it down
                    if (menuView.isExpanded())
                        menuView.setMenuState(MenuView.MENU_STATE_CLOSED);
                }

            } else {

                //start from splashscreen close app
                int count = getSupportFragmentManager().getBackStackEntryCount();
                // Looks one entry below the top, which is the screen a normal pop would show.
                boolean isNextFragmentSplashscreen = false;

                if(count > 1) {
                    FragmentManager fm = getSupportFragmentManager();
                    String backTagPreviousIndex = fm.getBackStackEntryAt(count - 1 - 1).getName();
                    Fragment fragmentPreviousIndex = fm.findFragmentByTag(backTagPreviousIndex);
                    isNextFragmentSplashscreen = fragmentPreviousIndex instanceof SplashscreenFragment;
                }
                if(isNextFragmentSplashscreen){
                    if (exitPending) {
                        finish();
                    } else {
                        Toast.makeText(this, getString(R.string.back_close_app), Toast.LENGTH_SHORT).show();
                        exitPending = true;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        }, 3000);
                    }
                }
                else{
                    // With a single entry, popping would leave an empty fragment area, so the exit
                    // confirmation is used instead.
                    if (count > 1) {
                        super.onBackPressed();
                    } else {
                        if (exitPending) {
                            finish();
                        } else {
                            Toast.makeText(this, getString(R.string.back_close_app), Toast.LENGTH_SHORT).show();
                            exitPending = true;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitPending = false;
                                }
                            }, 3000);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: handleIntentExtras sets restartedFromLight before the start fragment is
        // chosen, and initHelpers creates prefsCallback before any result can need it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        menuView = findViewById(R.id.menu_view);

        restartedFromLight = false;
        handleIntentExtras(getIntent(), false);

        initHelpers();

        FirebaseApp.initializeApp(this);
        analytics = FirebaseAnalytics.getInstance(this);
        Fragment startFragment;
        // The light path skips initLocationCallback, so fusedLocationClient stays null and
        // location calls do nothing in this instance.
        if(restartedFromLight) {
            setMenuState(MenuView.MENU_STATE_CLOSED);
            startFragment = NewsListFragment.newInstance();
        }
        else
        {
            initLocationCallback();
            logAppOpen();
            initPushNotifications();
            startFragment = SplashscreenFragment.newInstance();
        }
        // Recreated (a turn of the phone), the screens shown before are restored as they were.
        if (savedInstanceState == null)
            showFragment(startFragment);
        AppPrefs.getString(this, "last_page_opened", "");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs before fusedLocationClient is cleared, because the removal needs the client.
        stopLocationUpdates();

        // Disconnects and unregisters whether connected or still connecting, so a pending
        // connection no longer holds this activity.
        if(googleApiClient!=null) {
            googleApiClient.disconnect();
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient = null;
        }
        // Drops the settings objects and callbacks so that no listener keeps this activity
        // reachable.
        locationRequest = null;
        locationSettingsRequest = null;
        settingsClient = null;
        settingsTask = null;
        settingsFailureListener = null;
        settingsSuccessListener = null;
        fusedLocationClient = null;
        locationCallback = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing true shows the splash screen when a notification reaches an activity that is
        // already running.
        handleIntentExtras(intent, true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result, fine location, is tested. On a grant, checkLocationPermission
        // checks both permissions again before starting.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    checkLocationPermission();


                } else {

                    // permission denied
                    onLocationError();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The current WebPageFragment is reused and reloaded if it is on top and attached.
        // Otherwise showFragment brings it up, popping back to an existing one if present.
        if(webPageReloadPending) {
            webPageReloadPending = false;
            boolean needsNewFragment=  true;
            if(getCurrentFragment() instanceof WebPageFragment){
                WebPageFragment wpfg = (WebPageFragment)getCurrentFragment();
                if(wpfg.isAdded()){
                    wpfg.loadPage();
                    needsNewFragment = false;
                }
            }
            if(needsNewFragment){
                showFragment(WebPageFragment.newInstance());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * notifDataType must be non-null, because a switch on a null String throws. "actus" opens as
     * "actus" and "agenda" opens as "agendas", and only when the row already exists locally. For
     * example, "agenda" with id 42 found opens DataDetailsActivity with ("agendas", 42, 0).
     * Unknown types return before the clear, so their data is kept.
     */
    public void openNotifDetails(){
        switch (notifDataType){
            case "actus":
                //check if we have actus :
                if(MyApplication.getDatabase().actuDao().findById(notifDataId)==null) {
                    Log.d("DEBUG_DD", "haven't yet this actus via notif id_data:" + notifDataId);
                }
                else {
                    openDataDetails("actus", notifDataId, 0);
                }
                break;
            case "agenda":
                //check if we have agenda :
                if(MyApplication.getDatabase().agendaDao().findById(notifDataId)==null) {
                    Log.d("DEBUG_DD", "haven't yet this agenda via notif id_data:" + notifDataId);
                }
                else {
                    openDataDetails("agendas", notifDataId, 0);
                }
                break;
            default:
                return;
        }
        // Reached only for the two known types, found or not.
        clearNotifExtras();
    }

    public void openCategoryChoice() {
        Intent mainIntent = new Intent(this, CategorieChoixActivity.class);
        // Code 789 makes onActivityResult send the new selection and relaunch.
        startActivityForResult(mainIntent,789);
    }
    public void openContact() {
        Intent mainIntent = new Intent(this, ContactActivity.class);
        // Gives 0,0 if no fix has arrived yet.
        mainIntent.putExtra("EXTRA_LAT",lastLatitude);
        mainIntent.putExtra("EXTRA_LNG",lastLongitude);
        startActivity(mainIntent);
    }
    public void openDataDetails(String typeData,int idData, int ctmId) {
        Intent mainIntent = new Intent(this, DataDetailsActivity.class);
        Bundle bExtras = new Bundle();
        bExtras.putString("EXTRA_TYPE_DATA",typeData);
        bExtras.putInt("EXTRA_ID_DATA", idData);
        bExtras.putInt("EXTRA_CTM_ID", ctmId);
        mainIntent.putExtras(bExtras);
        startActivity(mainIntent);
    }
    /**
     * MENU_ACTUS may open the category chooser on top of the news list, and MENU_CONTACT opens an
     * activity instead of a fragment. An unknown key leaves nextFragment null, which showFragment
     * ignores.
     */
    public void navigateMenu(String menuKey) {
        Fragment nextFragment = null;
        switch (menuKey) {
            case "MENU_ACTUS":
                showFragment(NewsListFragment.newInstance());
                showFirstTimeChoice();
                return;
            case "MENU_LA_DROME":
                nextFragment = MelveliaFrFragment.newInstance();
                break;
            case "MENU_AGENDA":
                nextFragment = AgendaListFragment.newInstance();
                break;
            case "AUTOUR_DE_MOI":
                nextFragment = GeolocListFragment.newInstance();
                break;
            case "MENU_INFOROUTE":
                nextFragment = GeolocInfoRoutesFragment.newInstance();
                break;
            case "MENU_COLLEGE":
                nextFragment = WebPageFragment.newInstance();
                break;
            case "MENU_TOP_DEPART":
                nextFragment = TopDepartFragment.newInstance();
                break;
            case "MENU_CONTACT":
                openContact();
                return;
            case "A_PIED_A_VELO":
                nextFragment = WalkBikeFragment.newInstance();
                break;
        }
        showFragment(nextFragment);
    }

    public void openCollegeChoice(){
        Intent mainIntent = new Intent(this, MenuCollegeChoixActivity.class);
        // Code 790 makes onActivityResult close the menu and schedule the web page reload.
        startActivityForResult(mainIntent,790);
    }

    /**
     * Starts a fresh MainActivity and finishes this one. With true, the marker extra makes the new
     * instance take the light path: news list, no splash. With false it does a full start.
     */
    public void relaunchMainActivity(boolean restartFromNextActivity) {
        Log.d("DEBUG_DD", "reLaunchMainActivity called");
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(restartFromNextActivity)
            i.putExtra("EXTRA_ACTIVITY_RESTARTED","restart_light");
        startActivity(i);
        finish();
    }
    /**
     * Both status-bar setters reset it to 0.
     */
    public static int savedStatusBarColor;
    /**
     * The default look comes from ThemeHelper.apply.
     */
    public void setStatusBarDefault(){
        savedStatusBarColor = 0;
        ThemeHelper.apply(this);
    }

    // forwards results to a weakly held callback so the client does not keep it alive
    private static class WeakLocationCallback extends LocationCallback {
        private WeakReference<LocationCallback> callbackRef;
        WeakLocationCallback(LocationCallback callback) { callbackRef = new WeakReference<>(callback); }
        @Override public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Once the inner callback has been collected, results are dropped without error.
            if(callbackRef!=null && callbackRef.get()!=null)
                callbackRef.get().onLocationResult(locationResult);
        }
    }
}
