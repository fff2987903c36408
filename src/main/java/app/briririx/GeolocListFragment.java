package app.briririx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import ui.adapters.BriririxListAdapter;
import app.api.ApiClient;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import app.model.Catalog;
import app.model.EventSheet;
import app.model.Tag;
import ui.FilterPanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeolocListFragment extends Fragment implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener

{
    // objet gérant les appels à l'API briririx, récupération des données
    private ApiClient           dataLoader;
    private ApiClient.ResponseListener loadCallback;

    // GUI
    private ProgressBar         progressBar;
    private LinearLayout        progressZone, failedZone;
    private TextView            emptyView;

    // liste
    private RecyclerView        recyclerView;
    private LinearLayoutManager layoutManager;
    private BriririxListAdapter   adapter;
    private FilterPanel         filterPanel;

    // services localisation
    private FusedLocationProviderClient         fusedLocationClient;      // Location API client
    private LocationCallback locationCallback;        // LocationCallback défini dans onViewCreated
    LocationRequest             locationRequest;
    GoogleApiClient googleApiClient;               // autre méthode location API google

    int                 visibleItemCount, firstVisibleItem, totalItemCount;
    private boolean     loadMore = true;
    private int         page = 0;

    // Wrapper pour effectuer une gestion de la mémoire propre, afin d'éliminer les leaks potentiels de mémoire
    private WeakLocationCallback    locationCallbackWrapper;

    // paramètres récupérés par le filtre
    private String      source = "alpha",
                        categoryIds = "";// liste des catégories séparée par des ;
    private Double      latitude, longitude;

    private ArrayList<EventSheet>  items = new ArrayList<>();
    private ArrayList<Object> adapterItems = new ArrayList<>();

    // gestion des réactions de la vue suivant le clic de l'utilisateur
    private boolean     resetPaging = true, loading = false;

    // vrai tant que le premier chargement des données n'a pas été lancé
    private boolean     firstLoad = true;

    //***************** LYFECYCLE *****************//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.briririx_list_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code passed with the permission request in
            // requestLocationPermission.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("LatitudeGet","permission autorisé");

                    // The check runs again and starts updates only if both permissions are now
                    // granted.
                    requestLocationPermission();
                } else {
                    Log.d("LatitudeGet","permission refusé");
                    errorGetLocation();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // si l'activité hébergeante est MainActivity
        if(getActivity() != null && getActivity() instanceof MainActivity){
            int color = ContextCompat.getColor(getContext(), R.color.color_gris_statusbar);
            ((MainActivity)getActivity()).setStatusBar(color, true);
        }
    }

    @Override
    public void onStop() {
        // on se déconnecte de la location API GoogleApiClient
        if(googleApiClient != null && googleApiClient.isConnected())
            googleApiClient.disconnect();

        super.onStop();
    }

    //***************** FUNCTIONS *******************//

    public static GeolocListFragment newInstance(){
        return new GeolocListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.icon_filter).setOnClickListener(this);
        view.findViewById(R.id.refresh_geoloc_button).setOnClickListener(this);

        // source et ids des catégories de filtre
        buildCategoryIds();

        // GUI
        progressZone = view.findViewById(R.id.progress_geoloc_zone);
        progressZone.setVisibility(View.GONE);

        failedZone = view.findViewById(R.id.failed_get_datas_zone);
        failedZone.setOnClickListener(this);
        failedZone.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.progressBar_dl_data);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        progressDrawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.bleu_dark_charte), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        emptyView   = view.findViewById(R.id.zone_empty_result);
        emptyView.setVisibility(View.GONE);

        // RecyclerView
        setupRecycler(view);
        setupLoader();

        // The paging flags are reset on each view creation, so the first load of a rebuilt view
        // replaces the list.
        resetPaging = true;
        loading     = false;
        loadMore    = true;

        // set Location APIs
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext().getApplicationContext());
        // The fragment keeps this strong reference. The registered wrapper only refers to it
        // weakly, so this field is what keeps it reachable.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    Log.d("LatitudeGet", "LocationCallback locationResult NULL...");
                    errorGetLocation();
                    return;
                }
                // seule la première position reçue est utilisée
                Iterator<Location> iterator = locationResult.getLocations().iterator();
                if (iterator.hasNext()) {
                    Location location = iterator.next();
                    onLocationReceived(location.getLatitude(), location.getLongitude());
                }

                // Updates stop after every result, even one with no location. Each start of
                // updates therefore gives at most one reload, and an empty result triggers neither
                // a load nor the alpha fallback.
                stopLocationUpdates();
            }
        };

        // le wrapper nous permet d'éviter le leak memory avec instance inner-class
        locationCallbackWrapper = new WeakLocationCallback(locationCallback);

        // Only the first view creation connects automatically. After that, a new connect happens
        // only through connectLocationClient().
        if(firstLoad)
            connectLocationClient();    // on démarre le Location Client


        if(getActivity() != null)((MainActivity)getActivity()).setBackPressHandler(null);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("LatitudeGet", "Connection suspended");
        // Reconnects with the same client after a suspension.
        googleApiClient.connect();
    }

    /**
     * Shows the progress bar right away. It is hidden again only when a data response arrives. The
     * client is built once, with this fragment passed to both addConnectionCallbacks and
     * addOnConnectionFailedListener, and reused.
     */
    public void connectLocationClient(){
        // on démarre le chargement
        progressBar.setVisibility(View.VISIBLE);

        // si le client n'est pas déjà défini, on le crée
        if(googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        // si la géolocalisation était déjà activée,
        // on appelle déconnect pour demander à nouveau les settings positions/permissions
        if(googleApiClient != null && googleApiClient.isConnected())
            googleApiClient.disconnect();

        // on connecte à nouveau l'API
        googleApiClient.connect();
    }

    /**
     * Met en place la liste et le chargement de la page suivante au scroll
     */
    private void setupRecycler(View view){
        recyclerView = view.findViewById(R.id.recyclerView_geoloc_data);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new BriririxListAdapter(adapterItems, getContext());
        adapter.setOnItemClickListener(new BriririxListAdapter.BriririxItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Passes the adapter position to the detail fragment. Nothing happens when
                        // getActivity() is null.
                        if(getActivity() != null)
                            ((MainActivity)getActivity()).showFragment(BriririxDetailFragment.newInstance(position));
                    }
                });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // No page is asked while a load, a filter or retry reset included, is running.
                if (loading) return;
                // Only downward scrolls can trigger the next page.
                if (dy > 0){
                    // Check for scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // loadMore is cleared before the request so later scroll events cannot ask for
                    // the same page again. It turns true again only when a non-empty page arrives.
                    if (loadMore) {
                        // Fires when the sum of firstVisibleItem and visibleItemCount reaches
                        // totalItemCount, e.g. 6 + 4 >= 10 on a 10-row list.
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            loadMore = false;

                            // With resetPaging false, onItemsLoaded appends this page instead of
                            // replacing the list.
                            resetPaging = false;
                            loadData(false);
                        }
                    }
                }
            }
        });

        // gère l'affichage du filtre
        filterPanel = new FilterPanel(getContext(), new FilterPanel.FilterListener() {
            @Override
            public void onApply() {
                buildCategoryIds();
                // Applying the filter rebuilds the category string and restarts at page 0 with the
                // current source and coordinates.
                loadData(true);
            }
        });
    }

    private void setupLoader(){
        // setup de l'objet ApiClient contenant les fonctions de callback
        dataLoader = new ApiClient(getActivity());
        loadCallback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog catalog) {
                // liste chargée, on affiche les derniers items
                if(getActivity() != null && isAdded()) {
                    // items only holds the latest page. The accumulated rows live in adapterItems.
                    items = catalog.getSheets();

                    onItemsLoaded(items);
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Catalog errorCatalog) {
                // The previous rows are kept. Tapping the failure zone reloads from page 0.
                if(getActivity() != null && isAdded()){
                    // affiche message d'échec de requête
                    failedZone.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    loading = false;
                }
            }
        };
    }

    private void resetPaging(){
        page = 0;
        resetPaging = true;
    }

    private void onItemsLoaded(ArrayList<EventSheet> sheets){
        // la liste a correctement été récupérée, on réinitialise la pagination
        if(resetPaging){
            adapterItems.clear();
            adapter.notifyDataSetChanged();
            resetPaging = false;
        }

        int nbItems = sheets.size();
        // The page counter and loadMore only advance for a non-empty page, so an empty page ends
        // the scroll-triggered loading.
        if(nbItems > 0){
            for(int i=0 ; i<nbItems ; i++){
                // on charge chaque élément avant de l'ajouter à la liste
                sheets.get(i).load();
                adapterItems.add(sheets.get(i));
            }
            incrementPage();
            loadMore = true;

            adapter.notifyDataSetChanged();
        }

        // affiche vue vide avec mention aucun résultat
        if(adapter.getItemCount() == 0) emptyView.setVisibility(View.VISIBLE);
    }

    private void buildCategoryIds(){
        // on demande les tags cochés
        List<Tag> tags = MyApplication.getInstance().getTagStore().getSelectedTags();

        categoryIds = "";

        // on les parcourt en construisant "séparé par des ;"
        StringBuilder builder = new StringBuilder();
        // Joins the labels of the selected tags, e.g. A, B and C give "A;B;C". With no tags the
        // result is the empty string.
        for(int i=0; i<tags.size(); i++){
            builder.append(tags.get(i).getCode());
            if(i < tags.size()-1)
                builder.append(";");
        }
        categoryIds = builder.toString();
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates(){
        // appelle des mises à jour de position
        if(fusedLocationClient != null){
            Log.d("LatitudeGet", "startLocationUpdates called ");
            // The wrapper is registered, not locationCallback itself.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallbackWrapper, null);
        }
    }
    private void stopLocationUpdates(){
        if(fusedLocationClient != null){
            Log.d("LatitudeGet", "stopLocationUpdates called ");
            // Must pass the same wrapper instance that startLocationUpdates registered, or the
            // updates keep running.
            fusedLocationClient.removeLocationUpdates(locationCallbackWrapper);
        }
    }

    private void incrementPage(){
        page++;
    }

    // appelle d'API
    private void loadData(boolean reset){
        // Calls made while a request is running are dropped, not queued. This includes a reset
        // from the filter or the retry zone.
        if(getActivity() != null && !loading){
            loading = true;

            // on poste une requête à l'API et met à jour la liste d'event
            progressBar.setVisibility(View.VISIBLE);

            // on cache la vue "aucun résultat" pendant le chargement
            emptyView.setVisibility(View.GONE);
            failedZone.setVisibility(View.GONE);

            // A reset returns to page 0 and marks the list to be cleared when the response
            // arrives, so the old rows stay visible until then.
            if(reset)resetPaging();
            dataLoader.loadBriririx(page,latitude,longitude,source,categoryIds,loadCallback);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refresh_geoloc_button:
                connectLocationClient();
                break;

            case R.id.failed_get_datas_zone:
                failedZone.setVisibility(View.GONE);
                loadData(true);
                break;

            case R.id.icon_filter:
                filterPanel.show();
                break;
        }
    }


    /*** PARTIE localisation ***/

    public void requestLocationPermission() {
        // On regarde si la localisation est autorisée
        // sinon on la demande, avec callback async
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // L'app a bien la localisation
            startLocationUpdates();
        }
        else{
            // Both permissions are requested together. The answer comes back through
            // onRequestPermissionsResult with request code 1.
            requestPermissions(
                    new String[] {  Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Check which request we're responding to
        if (requestCode == 199) {
            // 199 is the code passed to the resolution dialog in onConnected(). Result codes other
            // than the two below are ignored.
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    Log.i("NewSignalementStep2", "RESULT_CANCELED");
                    errorGetLocation();
                    break;
                case Activity.RESULT_OK:
                    Toast.makeText(getActivity(),"Géolocalisation activée",Toast.LENGTH_LONG).show();
                    Log.d("NewSignalementStep2", "Géolocalisation activée");
                    requestLocationPermission();
                    break;
            }
        }
    }

    @Override
    public void onConnected(Bundle unused) {


        // A new request object is built on every call, replacing the previous one.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Check whether location settings are satisfied
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());

        // On success the flow moves on to the permission check, which may still ask the user
        // before updates start.
        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied. The client can initialize
                // location requests here.

                Log.d("LatitudeGet","Géolocalisation LocationSettingsResponse onSuccess");
                requestLocationPermission();
            }
        });
        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog from this fragment, so that the result comes to it,
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 199, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
                else errorGetLocation();   // no dialog can fix it: the list as on any location failure
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("NewSignalementStep2","onConnectionFailed");

        errorGetLocation();
    }

    private void onLocationReceived(double lat, double lng){
        // latitude and longitude stay null until a first fix. Later loads, including filter
        // applies, reuse the last stored pair.
        latitude = lat;
        longitude = lng;
        source = "geoloc";
        loadData(true);

        // Clearing firstLoad disables the alpha fallback in errorGetLocation for every later
        // failure.
        if(firstLoad) firstLoad = false;    // nécessaire pour le premier chargement
    }

    public void errorGetLocation(){
        Log.d("NewSignalementStep2","NewSignalementStep2 errorGetLocation called");

        // En cas d'erreur de récupération des données de localisation, on charge quand même
        // la liste en mode "alpha"
        // on ne le fait qu'au premier lancement pour éviter la répétition
        if(firstLoad){
            firstLoad = false;
            source = "alpha";
            loadData(true);
        }
        // later, the list stays as it is: only the spinner shown at connect goes
        else if(!loading) progressBar.setVisibility(View.GONE);
    }

    /*
    Callback qui ne garde qu'une référence faible vers le callback réel et lui transmet les positions reçues
     */
    private static class WeakLocationCallback extends LocationCallback {
        /**
         * Static, so the wrapper holds no implicit reference to the fragment.
         */
        private WeakReference<LocationCallback> callbackRef;

        WeakLocationCallback(LocationCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Once the fragment's callback has been collected, results are dropped silently.
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onLocationResult(locationResult);
            }
        }
    }



}
