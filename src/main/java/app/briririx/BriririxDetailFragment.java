/*
 * Shows one EventSheet record, looked up in the app database by id, as a detail screen with text
 * fields, social links, a photo slider and a small osmdroid map. The id comes from newInstance and
 * survives recreation through the saved-state bundle. onViewCreated loads the item, fills every
 * view and hides those whose field is null or empty. Clicks on the back arrow, website, social
 * icons and map button all arrive in onClick. The map is built only when both coordinates are
 * present and storage permission is held: checkStoragePermissions or onRequestPermissionsResult
 * calls setupMap, which creates the MapView and hands off to centerMapOn for the marker.
 */
package app.briririx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.model.EventSheet;
import app.slider.PhotoSlider;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

public class BriririxDetailFragment extends Fragment implements  View.OnClickListener {


                       /**
                        * Created in setupMap, so it stays null when the item has no coordinates or
                        * the storage permission is refused.
                        */
                       MapView             mapView;
    /**
     * Loaded in onViewCreated from the database. onClick reads its URLs and coordinates, so clicks
     * rely on the view having been created first.
     */
    private            EventSheet          item;
    private            PhotoSlider         photoSlider;
    private            LinearLayout        sliderZone;
    /**
     * Assigned in onViewCreated before checkStoragePermissions runs, which setupMap needs because
     * it adds the MapView into this layout.
     */
    private            LinearLayout        mapZone;
    /**
     * Set by newInstance and replaced from the saved-state bundle when one exists; onViewCreated
     * uses it as the database key.
     */
    private            int                 itemId;
    protected          Marker              spotMarker;
    /**
     * Holds the spot marker; it is created in setupMap before centerMapOn adds anything to it.
     */
    protected          FolderOverlay       markerOverlay;

    /**
     * Request code 2 is the value onRequestPermissionsResult matches. When permission is already
     * held the map is built at once; otherwise setupMap waits for that callback. Requesting
     * through the fragment rather than the activity routes the result to this fragment.
     */
    private void checkStoragePermissions() {

        if ( ContextCompat.checkSelfPermission( getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

        } else {
            Log.d( "DEBUG_DD", "checkStoragePermissions 2" );
            setupMap();

        }

    }

    /**
     * Requires mapZone and item to be set, so it only runs from the path that onViewCreated
     * starts. The MapView gets the application context, and zoom buttons and multi-touch are
     * turned off, leaving a fixed view.
     */
    private void setupMap() {

        Context context;


        context = getContext().getApplicationContext();

        mapView = new MapView( context );

        mapZone.addView( mapView );

        mapView.setTileSource( TileSourceFactory.DEFAULT_TILE_SOURCE );
        mapView.setBuiltInZoomControls( false );
        mapView.setMultiTouchControls( false );

        // The folder overlay is registered with the map before any marker goes into it, so the
        // marker that centerMapOn adds later is drawn.
        markerOverlay = new FolderOverlay();
        markerOverlay.setName( "marker name" );
        mapView.getOverlays().add( markerOverlay );

        // Double.valueOf throws NumberFormatException on non-numeric text. Callers only reach here
        // when both strings are non-empty.
        var lat = Double.valueOf( item.getLatitude() );
        var lon = Double.valueOf( item.getLongitude() );
        // A fixed zoom of 17 is used for every item; no bounds are computed from the data.
        centerMapOn( lat, lon, 17 );

    }

    /**
     * Centers the map and places a marker at the same point. Each call creates a new Marker and
     * adds it without removing the previous one, so two calls leave two markers and spotMarker
     * keeps only the newest.
     */
    private void centerMapOn ( double lat, double lon, int zoom ) {

        var mapController  = mapView.getController();
        mapController.setZoom( zoom );
        mapController.setCenter( new GeoPoint( lat, lon ) );

        var point = new GeoPoint( lat, lon );
        var icon = ContextCompat.getDrawable( getContext(), R.drawable.dot_spot_location_32 );
        spotMarker = new Marker( mapView );
        spotMarker.setPosition( point );
        spotMarker.setIcon( icon );
        // A null info window means tapping the marker opens no popup.
        spotMarker.setInfoWindow( null );
        markerOverlay.add( spotMarker );

        // Forces a redraw so the new center and marker show without waiting for another layout
        // pass.
        mapView.invalidate();

    }

    /**
     * Stores the id both in the arguments bundle and directly in itemId. onViewCreated reads the
     * field, and onSaveInstanceState copies it under the same key so it outlives recreation.
     */
    public static BriririxDetailFragment newInstance(int id) {

        var frag = new BriririxDetailFragment();

        var arguments = new Bundle();
        arguments.putInt("KEY_BUNDLE_ID_DATA", id);


        frag.setArguments( arguments);
        frag.itemId     = id;


        return frag;
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW; if no app does, startActivity throws
     * ActivityNotFoundException.
     */
    private void openUrl(String url){

        Intent openArticleWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        startActivity(openArticleWeb);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate( R.layout.briririx_fragment, container, false );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ) {
        // 2 matches the request made in checkStoragePermissions; other request codes are ignored.
        if ( requestCode == 2 ) {

            // Only one permission is requested, so only the first result is checked. An empty
            // array, which the system delivers when the request is interrupted, counts as a
            // refusal and shows the toast.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED  ) {

                setupMap();

            }
            else {

                Toast.makeText( getContext(), "Autorisation pour afficher la carte refus\u00e9e", Toast.LENGTH_SHORT ).show();

            }

        }

    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState ) {
        // Uses the same key as newInstance; onViewCreated reads it back when the saved bundle is
        // non-null.
        outState.putInt( "KEY_BUNDLE_ID_DATA", itemId );

        super.onSaveInstanceState( outState );

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {



        // Only saved state overrides itemId; a fresh fragment keeps the value set by newInstance.
        if ( savedInstanceState != null ) {

            itemId = savedInstanceState.getInt( "KEY_BUNDLE_ID_DATA" );

        }

        // The lookup and load run synchronously on the calling thread, and load is called before
        // any getter is read. Every view below depends on item being non-null.
        item = MyApplication.getDatabase().eventSheetDao().findSheet( itemId );
        item.load();



        view.findViewById(R.id.back_arrow_icon).setOnClickListener(this);

        TextView titleText = view.findViewById(R.id.titre_briririx);
        titleText.setText(item.getName());

        TextView city = view.findViewById(R.id.commune_briririx);
        // The city appears both here in the header and again in the address block at city2.
        if(item.getCity() != null && item.getCity().length() > 0)
            city.setText(item.getCity());
        else
            city.setVisibility(View.GONE);

        TextView type = view.findViewById(R.id.type_briririx);
        // Visibility depends on the raw type being set, but the text shown is the display name
        // from getTypeName.
        if (item.getType() != null && item.getType().length() > 0)
            type.setText(item.getTypeName());
        else
            type.setVisibility(View.GONE);

        TextView desc = view.findViewById(R.id.desc_briririx);
        String description="";
        // The detailed description takes priority over the short one. If both are empty, the view
        // stays visible with empty text.
        if(item.getDetailedDescription() != null && item.getDetailedDescription().length() > 0)
            description = item.getDetailedDescription();
        else if(item.getShortDescription() != null && item.getShortDescription().length() > 0)
            description = item.getShortDescription();
        desc.setText(description);

        TextView tel = view.findViewById(R.id.tel_briririx);
        // Phone and email are wrapped in format string resources rather than shown raw.
        if(item.getPhone() != null && item.getPhone().length() > 0)
            tel.setText(getString( R.string.tel_format, item.getPhone()) );
        else
            tel.setVisibility(View.GONE);

        TextView em = view.findViewById(R.id.email_briririx);
        if(item.getEmail() != null && item.getEmail().length() > 0)
            em.setText(getString( R.string.email_format, item.getEmail()) );
        else
            em.setVisibility(View.GONE);

        TextView web = view.findViewById(R.id.siteweb_briririx);

        // Only a non-empty website gets a click listener, so the siteweb case in onClick always
        // finds a URL to open.
        if(item.getWebsite() != null && item.getWebsite().length() > 0){

            web.setText(item.getWebsite());
            web.setOnClickListener(this);

        }
        else
            web.setVisibility(View.GONE);

        TextView rue = view.findViewById(R.id.adresse_un_briririx);
        if(item.getAddress1() != null && item.getAddress1().length() > 0)
            rue.setText(item.getAddress1());
        else
            rue.setVisibility(View.GONE);

        TextView rue2 = view.findViewById(R.id.adresse_deux_briririx);
        if(item.getAddress2() != null && item.getAddress2().length() > 0)
            rue2.setText(item.getAddress2());
        else
            rue2.setVisibility(View.GONE);

        TextView postal = view.findViewById(R.id.cp_briririx);
        if(item.getZipCode() != null && item.getZipCode().length() > 0)
            postal.setText(item.getZipCode());
        else
            postal.setVisibility(View.GONE);


        TextView city2 = view.findViewById(R.id.city_briririx);
        if(item.getCity() != null && item.getCity().length() > 0)
            city2.setText(item.getCity());
        else
            city2.setVisibility(View.GONE);

        TextView period = view.findViewById(R.id.period_opening_briririx);
        TextView periodTitle = view.findViewById(R.id.period_opening_title);
        // The section title is hidden together with its value so no empty heading remains.
        if(item.getOpeningPeriods() != null && item.getOpeningPeriods().length() > 0)
            period.setText(item.getOpeningPeriods());
        else {
            period.setVisibility(View.GONE);
            periodTitle.setVisibility(View.GONE);
        }

        TextView tarif = view.findViewById(R.id.tarif_briririx);
        // The price line needs both prices and priceIndication. The tariffs block below needs only
        // prices.
        if(item.getPrices() != null && item.getPrices().length() > 0 && item.getPriceIndication() != null && item.getPriceIndication().length() > 0){
            String priceType = item.displayPriceType();
            tarif.setText(priceType);
        }

        else
            tarif.setVisibility(View.GONE);

        TextView tarifsTitle = view.findViewById(R.id.tarifs_title);
        TextView tarifs = view.findViewById(R.id.tarifs_briririx);
        if(item.getPrices() != null && item.getPrices().length() > 0)
            tarifs.setText(item.getPrices());
        else {
            tarifsTitle.setVisibility(View.GONE);
            tarifs.setVisibility(View.GONE);
        }

        TextView dataLegalProprio = view.findViewById(R.id.data_legal_proprio);
        if(item.getOwnerName() != null && item.getOwnerName().length() > 0) {

            dataLegalProprio.setText(getString(R.string.owner_name, item.getOwnerName()));

        }
        else dataLegalProprio.setVisibility(View.GONE);

        TextView dataLegalSiteweb = view.findViewById(R.id.data_legal_site_web);
        if (item.getOwnerWebsite() != null && item.getOwnerWebsite().length() > 0) {
            dataLegalSiteweb.setText(item.getOwnerWebsite());
        } else
            dataLegalSiteweb.setVisibility(View.GONE);

        TextView dataLegalContact = view.findViewById(R.id.data_legal_email_contact);
        if(item.getReportEmails() != null && item.getReportEmails().length() > 0) {

            // The text shown comes from splitReportEmails, not from the raw field that the check
            // reads.
            dataLegalContact.setText(getString(R.string.list_email_contact, item.splitReportEmails()));

         }
        else dataLegalContact.setVisibility(View.GONE);

        ImageView facebook = view.findViewById(R.id.social_facebook_icon);
        // As with the website, each social icon is clickable only when its URL is non-empty and is
        // hidden otherwise.
        if (item.getFacebook() != null && item.getFacebook().length() > 0)
            facebook.setOnClickListener(this);
        else
            facebook.setVisibility(View.GONE);

        ImageView twitter = view.findViewById(R.id.social_twitter_icon);
        if (item.getTwitter() != null && item.getTwitter().length() > 0)
            twitter.setOnClickListener(this);
        else
            twitter.setVisibility(View.GONE);

        sliderZone = view.findViewById(R.id.zone_slider);
        // The slider is built only when there is at least one slide. The zone is set VISIBLE
        // explicitly, so the layout default doesn't matter.
        if(item.getSlides() != null && item.getSlides().size() > 0) {
            photoSlider = new PhotoSlider(getContext(), item.getSlides());
            sliderZone.addView(photoSlider);
            sliderZone.setVisibility(View.VISIBLE);
        }
        else
            sliderZone.setVisibility(View.GONE);

        mapZone = view.findViewById(R.id.map_zone);
        View vMapOpacity = view.findViewById(R.id.view_map_opacity);
        AppCompatButton gmap = view.findViewById(R.id.see_on_gmap);
        // The listener is attached even when the button ends up hidden; onClick rechecks the
        // coordinates before using them.
        gmap.setOnClickListener( this );
        TextView cpMap = view.findViewById(R.id.cp_map);
        TextView cityMap = view.findViewById(R.id.city_map);
        // Both coordinate strings must be non-empty for any map element to show; having one
        // without the other hides everything map-related.
        if(item.getLatitude() != null && item.getLatitude().length() > 0 && item.getLongitude() != null && item.getLongitude().length() > 0){
            //Maps available for this item
            if(item.getZipCode() != null && item.getZipCode().length() > 0)
                cpMap.setText(item.getZipCode());
            else
                cpMap.setVisibility(View.GONE);

            if(item.getCity() != null && item.getCity().length() > 0)
                cityMap.setText(item.getCity());
            else
                cityMap.setVisibility(View.GONE);

            mapZone.setVisibility(View.VISIBLE);
            gmap.setVisibility(View.VISIBLE);
            vMapOpacity.setVisibility(View.VISIBLE);


            // Called last in this branch, after mapZone is assigned, because setupMap may run
            // synchronously from it.
            checkStoragePermissions();


        }else{
            //no maps available for this item
            mapZone.setVisibility(View.GONE);
            gmap.setVisibility(View.GONE);
            vMapOpacity.setVisibility(View.GONE);
            cpMap.setVisibility(View.GONE);
            cityMap.setVisibility(View.GONE);

        }

        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        if(getActivity() != null)
            ((MainActivity) getActivity()).setBackPressHandler(null);


    }



    @Override
    public void onClick(View v) {
        String url;
        // Dispatches on the clicked view's id; each URL case opens the stored string through
        // openUrl.
        switch(v.getId()){

            case R.id.back_arrow_icon:

                // Back is delegated to the activity, so it takes the same path as the system back
                // key.
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;

            case R.id.social_facebook_icon:

                url = item.getFacebook();
                openUrl(url);
                break;

            case R.id.social_twitter_icon:

                url = item.getTwitter();
                openUrl(url);
                break;

            case R.id.siteweb_briririx:

                url = item.getWebsite();
                openUrl(url);
                break;

            case R.id.see_on_gmap :

                // Rechecks the item and both coordinates because the listener is set
                // unconditionally. The raw strings and the item name go to
                // MainActivity.openMapsApp.
                if(getActivity() != null && item != null && item.getLatitude() != null &&
                        item.getLatitude().length() > 0 && item.getLongitude() != null && item.getLongitude().length() > 0 ){

                    MainActivity activity = (MainActivity) getActivity();

                    activity.openMapsApp(item.getLatitude(), item.getLongitude(), item.getName());

                }

                break;

        }

    }


}
