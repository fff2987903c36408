/*
 * Loads the web page of the note stored under pageCode into a WebView. When the incident zone is
 * tapped, it gets a location fix to hand to IncidentReportFragment. A tap goes through
 * checkPermissionsAndStart, which starts acquisition at once when the location and camera
 * permissions are held, or later if onRequestPermissionsResult reports them all granted.
 * startLocationAcquisition registers a receiver for LocationService broadcasts, starts that
 * service and posts a weak-signal message and a timeout. After enough updates the receiver opens
 * IncidentReportFragment with the most accurate fix it has seen, stops the service, unregisters
 * itself and clears both timers; the timeout instead gives up with a toast.
 */
package app.briririx;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import fr.melvelia.melvelia.service.LocationService;

import listener.BackPressListener;
import app.model.Note;

public class GeolocInfoRoutesFragment extends Fragment implements View.OnClickListener {

    /**
     * Code looked up in the note database to find the URL to load; it is set by newInstance and
     * read back from the saved state after recreation.
     */
    protected String pageCode;
    private ProgressBar loadingBar;

    private WebView webView;
    private boolean firstLoad = true;

    private LinearLayout incidentZone;
    private TextView geolocText;
    ProgressDialog progressDialog;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so only
     * this fragment's request can start acquisition.
     */
    private final int MY_PERMISSIONS_REQUEST = 178;
    private BroadcastReceiver locationReceiver;
    private Intent locationServiceIntent;
    private Handler weakSignalHandler;
    private Handler timeoutHandler;
    /**
     * Set while the GPS-disabled dialog is open, so repeated LOCATION_NO_GPS broadcasts do not
     * stack dialogs; each way of closing the dialog clears it.
     */
    private boolean gpsDialogShown = false;

    /**
     * Accuracy of the fix currently kept; a smaller value means a tighter fix, and
     * startLocationAcquisition resets it before each run.
     */
    private float bestAccuracy = 10000;

    /**
     * Coordinates of the best fix received so far in the current acquisition; these are the values
     * IncidentReportFragment receives.
     */
    double longitude;
    double latitude;


    /**
     * updateCount is checked before it is incremented, so with requiredUpdates at 3 the
     * acquisition ends on the fourth LOCATION_UPDATE: the broadcasts see counts 0, 1, 2 and 3, and
     * only the last one equals 3.
     */
    int updateCount = 0;
    int requiredUpdates = 3;

    /**
     * Stores the page code both in the arguments and in pageCode; onViewCreated reads the field,
     * or the saved state once the fragment has been recreated.
     */
    public static GeolocInfoRoutesFragment newInstance() {
        GeolocInfoRoutesFragment fragment = new GeolocInfoRoutesFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_CODE_URL", "inforoutes");
        fragment.setArguments(args);
        fragment.pageCode = "inforoutes";
        return fragment;
    }

    /**
     * Sets the visibility at once, then animates alpha to 1 or 0 over the platform short animation
     * time and sets the same visibility again when the animation ends.
     */
    private void setLoadingVisible(final boolean visible) {
        int mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        loadingBar.animate()
                .setDuration(mShortAnimationDuration)
                .alpha(visible ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.webview_info_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //changer la couleur du statut bar on rapport à l'activity
        if(getActivity() != null && getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).setStatusBarDefault();

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps pageCode across recreation, since a recreated fragment does not get the field
        // value that newInstance set.
        outState.putString("BUNDLE_CODE_URL", pageCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Without this, a recreated fragment would look up a null code and load nothing.
        if (savedInstanceState != null) {
            pageCode = savedInstanceState.getString("BUNDLE_CODE_URL");
        }
        // Not cancelable, so only a successful fix or the timeout closes the dialog.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        geolocText = view.findViewById(R.id.geoloc_current);
        geolocText.setVisibility(View.GONE);
        incidentZone = view.findViewById(R.id.zone_signaler_incident);
        // The incident zone is wired whether or not a note is found, so location acquisition works
        // even when no page loads.
        incidentZone.setOnClickListener(this);


        // When no note matches pageCode, the loading bar, the WebView and the back-press handler
        // are all left unset.
        Note note = MyApplication.getDatabase().noteDao().findByCode(pageCode);

        if (note != null) {
            loadingBar = view.findViewById(R.id.loading_page_webview);
            setLoadingVisible(true);
            firstLoad = true;

            webView = view.findViewById(R.id.webview_content);
            webView.getSettings().setJavaScriptEnabled(true);
            // Kept hidden until a page finishes, so a blank or half-drawn page is not shown.
            webView.setVisibility(View.INVISIBLE);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only the first finished page hides the loading bar; later navigations inside
                    // the page leave it alone. The isAdded check skips UI work once the fragment
                    // is detached.
                    if (getActivity() != null && isAdded() && firstLoad) {
                        setLoadingVisible(false);
                        firstLoad = false;
                    }
                    webView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView follow every link itself instead of handing
                    // it to another app.
                    return false;
                }
            });

            webView.loadUrl(note.getUrl());
            // Files the page offers for download are handed to whatever app handles ACTION_VIEW
            // for that URL.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            // Back presses first walk back through the WebView history, returning false so the
            // activity does not leave the fragment; once there is no history left, true passes the
            // press to the activity.
            if (getActivity() != null)
                ((MainActivity) getActivity()).setBackPressHandler(new BackPressListener() {
                    // true lets the activity handle the back press
                    @Override
                    public boolean allowBackPress() {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return false;
                        }
                        return true;
                    }
                });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Starts false for an empty result array, which happens when the request is
            // interrupted, so that case counts as refused; otherwise the loop stops at the first
            // denied permission.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted = (result == PackageManager.PERMISSION_GRANTED);
                if (!allGranted) break;
            }

            if (allGranted) {
                startLocationAcquisition();
            } else {
                Toast.makeText(getContext(), "Permissions refusées", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resets the best-fix state and shows the progress dialog. It then listens for location
     * broadcasts, starts LocationService, and schedules the weak-signal and timeout messages. A
     * fix replaces the stored coordinates only if its accuracy is below bestAccuracy, which is
     * reset here so that the first fix is always kept.
     */
    private void startLocationAcquisition() {

        // réinitialiser
        bestAccuracy = Float.MAX_VALUE;
        // Restarting the count means each run waits for its own four updates.
        updateCount = 0;

        // Show loading dialog
        geolocText.setVisibility(View.VISIBLE);
        progressDialog.setMessage("Aquisition des coordonnées GPS en cours...");
        progressDialog.show();

        // Register broadcast receiver
        IntentFilter filter = new IntentFilter();
        // LOCATION_UPDATE carries a fix, and LOCATION_NO_GPS leads to the settings dialog.
        filter.addAction("LOCATION_UPDATE");
        filter.addAction("LOCATION_NO_GPS");

        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Broadcasts that arrive after the fragment is detached are dropped, since the
                // dialog, views and context would no longer be usable.
                if (!isAdded()) {
                    android.util.Log.d("DEBUG_DD", "WebViewInfoRoutesFragment fragment not added");
                    return;
                }

                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "LOCATION_UPDATE":
                            // Missing extras read as 0, so a fix without an accuracy extra has
                            // accuracy 0 and replaces any stored fix.
                            double lat = intent.getDoubleExtra("latitude", 0);
                            double lng = intent.getDoubleExtra("longitude", 0);
                            double alt = intent.getDoubleExtra("altitude", 0);
                            String provider = intent.getStringExtra("provider");
                            float accuracy = intent.getFloatExtra("accuracy", 0);

                            if (getContext() != null) {
                                // garder le meilleur recu depui le lancement de la localiasation
                                if (accuracy < bestAccuracy) {
                                    // The comparison is strict, so a later fix with equal accuracy
                                    // keeps the earlier coordinates.
                                    bestAccuracy = accuracy;
                                    latitude = lat;
                                    longitude = lng;
                                }

                                // The context is cast to MainActivity to switch fragments and stop
                                // the service, so this fragment must be hosted by MainActivity.
                                if (updateCount == requiredUpdates) {
                                    geolocText.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                    ((MainActivity) getContext()).showFragment(IncidentReportFragment.newInstance(latitude, longitude));

                                    // arêter le service de localisatoin apres avoir préndre la bonne coordonnée
                                    ((MainActivity) getContext()).stopService(locationServiceIntent);
                                    // the acquisition is over: no more listening nor timers
                                    unregisterLocationReceiver();
                                    // Clearing both handlers stops the weak-signal message and the
                                    // timeout toast from firing after success.
                                    weakSignalHandler.removeCallbacksAndMessages(null);
                                    timeoutHandler.removeCallbacksAndMessages(null);
                                }
                            }
                            // Counted even when there is no context, so every LOCATION_UPDATE
                            // moves the count forward.
                            updateCount++;
                            break;
                        case "LOCATION_NO_GPS":
                            if (!gpsDialogShown) {
                                gpsDialogShown = true;
                                showGpsDisabledDialog();
                            }
                            break;
                    }
                }
            }
        };

        // From Android 14 on, a receiver of the app's own broadcasts must be registered as not exported.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            getContext().registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            getContext().registerReceiver(locationReceiver, filter);

        // Start location service
        locationServiceIntent = new Intent(getActivity(), LocationService.class);
        // LocationService is started with MODE_SELECTED set to MODE_BOTH in its extras.
        Bundle bundle = new Bundle();
        bundle.putString("MODE_SELECTED", "MODE_BOTH");
        locationServiceIntent.putExtras(bundle);
        getActivity().startService(locationServiceIntent);

        // GPS faible après 7s
        weakSignalHandler = new Handler();
        // The Handler is bound to the looper of the calling thread, here the main thread, so its
        // runnable can touch the dialog. After 7000 ms, unless success has cleared it, the message
        // gains a weak-signal line.
        weakSignalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null && isAdded())
                    progressDialog.setMessage("Aquisition des coordonnées GPS en cours... \n\nSignal GPS très faible");
            }
        }, 7000);

        // Pas de localisation après 15s
        timeoutHandler = new Handler();
        // At 15000 ms, unless success has cleared it, acquisition is abandoned: a toast is shown,
        // the dialog closes, the service stops and the receiver is removed.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null && isAdded()) {
                    Toast.makeText(getContext(), "Signal trop faible, Géolocalisation Impossible", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    geolocText.setVisibility(View.GONE);
                    ((MainActivity) getContext()).stopService(locationServiceIntent);
                    unregisterLocationReceiver();
                }
            }
        }, 15000);
    }

    /**
     * Stops listening to the LocationService broadcasts, if still listening.
     */
    private void unregisterLocationReceiver() {
        // The null check lets success, timeout and onDestroy each call this without unregistering
        // twice.
        if (locationReceiver != null) {
            getContext().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver if the fragment is destroyed in the middle of an acquisition.
        unregisterLocationReceiver();
    }

    public void checkPermissionsAndStart() {

        // All three permissions, camera included, must already be held. If any one is missing, all
        // three are requested and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            startLocationAcquisition();
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA
            }, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Affiche le AlertDialog GPS désactivé
     */
   public void showGpsDisabledDialog() {
        // Wrapping the context applies the AlertDialogCustom theme to the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        builder.setTitle("GPS désactivé");
        builder.setMessage("L'utilisation du GPS nécessite une modification de vos paramètres.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK opens the system location settings so GPS can be switched on; the acquisition
                // started earlier is not stopped by this dialog.
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                gpsDialogShown = false; // Reset flag for next time
            }
        });

        builder.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                gpsDialogShown = false; // Reset flag for next time
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                gpsDialogShown = false; // Reset flag when dialog is dismissed
            }
        });

        builder.show();
    }

    @Override
    public void onClick(View v) {

        // Only the incident zone is registered with this listener, and a tap on it starts the
        // permission check.
        if (v.getId() == R.id.zone_signaler_incident) {

            checkPermissionsAndStart();
        }

    }
}
