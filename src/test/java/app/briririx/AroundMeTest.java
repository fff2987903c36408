/*
 * Checks the "Autour de moi" list in MainActivity: its first load, reloading through the filter
 * panel, the retry zone after a failed load, and the detail screen opened from a row. Each test
 * starts MainActivity through MainFlow, navigates to the list, then waits for rows or views to
 * reach a state while the main looper is pumped. The ApiServer records are read back to check the
 * order type, offset and type filter that were sent. ApiRequest.apiUrl is switched between a page
 * that is not JSON and the real API URL, to force failures and recoveries.
 */
package app.briririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.api.ApiRequest;
import app.model.EventSheet;
import app.slider.PhotoSlider;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import stubserver.ApiServer;

/** "Autour de moi": with no location fix (no Play services here) the places come in alphabetical order. */
@RunWith(RobolectricTestRunner.class)
public class AroundMeTest extends MainFlow {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so callers
     * first wait until the row they read has a holder.
     */
    private static String title(RecyclerView rows, int i) {
        return ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.titre_data)).getText().toString();
    }

    /**
     * Navigates by menu code, then waits until the adapter has rows and row 0 is bound, so
     * title(rows, 0) can be read as soon as this returns.
     */
    private RecyclerView openList(MainActivity main) throws InterruptedException {
        main.navigateMenu("AUTOUR_DE_MOI");
        idle();
        assertTrue(shown(main) instanceof GeolocListFragment);
        RecyclerView rows = shown(main).getView().findViewById(R.id.recyclerView_geoloc_data);
        await(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    @Test
    public void placesInAlphabeticalOrderThenFilteredByTheChosenType() throws Exception {
        MainActivity main = startMain();
        RecyclerView rows = openList(main);
        // Six places, sorted by name because the request asked for the "alpha" order.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Abbaye de Léoncel", title(rows, 0));
        assertEquals("Abbaye de Léoncel à Léoncel.", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_data)).getText().toString());
        ApiServer.Record first = last();
        assertEquals("getBriririxData", first.method);
        assertEquals("alpha", first.params.get("order_type"));
        // every place type is chosen at first
        assertEquals(3, first.params.get("type_filter").split(";").length);

        // the filter panel lists the place types; keeping only restaurants reloads from page 0
        shown(main).getView().findViewById(R.id.icon_filter).performClick();
        idle();
        // The panel is the latest AlertDialog shown, and its list has one entry per place type.
        AlertDialog panel = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, panel.getListView().getAdapter().getCount());
        // Every type starts checked, so clicking each entry other than "Restaurants" unchecks it,
        // which leaves only restaurants chosen.
        for (int i = 0; i < 3; i++) {
            if (!"Restaurants".equals(panel.getListView().getAdapter().getItem(i))) shadowOf(panel).clickOnItem(i);
        }
        panel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a scroll to the end while the new list is on its way asks no page, and keeps no old row
        View spinner = shown(main).getView().findViewById(R.id.progressBar_dl_data);
        while (spinner.getVisibility() != View.VISIBLE) shadowOf(Looper.getMainLooper()).runOneTask();
        // The loop above runs one task at a time and stops as soon as the spinner shows, so the
        // reload is still in flight. A full idle() would deliver the answer first, and this scroll
        // would then check nothing.
        rows.scrollBy(0, 100000);
        // Two restaurants, in alphabetical order. Waiting for row 1's holder makes both titles
        // readable.
        await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        ApiServer.Record filtered = last();
        // The reload starts again at offset 0 and sends only the chosen code.
        assertEquals("0", filtered.params.get("offset"));
        assertEquals("RESTAURATION", filtered.params.get("type_filter"));
        assertEquals("Auberge du Col", title(rows, 0));
        assertEquals("Le Bistrot de la Place", title(rows, 1));
        // the choice is kept for the next visit
        assertEquals(1, MyApplication.getInstance().getTagStore().getSelectedTags().size());
        assertEquals("RESTAURATION", MyApplication.getInstance().getTagStore().getSelectedTags().get(0).getCode());
    }

    @Test
    public void aFailedLoadShowsTheRetryZoneWhoseTapLoadsAgain() throws Exception {
        MainActivity main = startMain();
        // With the URL on a page that is not JSON, the first load fails and the retry zone becomes
        // visible.
        ApiRequest.apiUrl = server.base() + "/pages/not-json";
        main.navigateMenu("AUTOUR_DE_MOI");
        idle();
        View failed = shown(main).getView().findViewById(R.id.failed_get_datas_zone);
        await(() -> failed.getVisibility() == View.VISIBLE);

        ApiRequest.apiUrl = server.apiUrl();
        // The URL is restored before the tap, so the reload succeeds with the six places and hides
        // the zone.
        failed.performClick();
        RecyclerView rows = shown(main).getView().findViewById(R.id.recyclerView_geoloc_data);
        await(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, failed.getVisibility());

        // a failed load, then one from the filter panel that succeeds: the failure goes with it
        View spinner = shown(main).getView().findViewById(R.id.progressBar_dl_data);
        // Forces a second failure, so the zone is visible when the reload from the filter panel
        // starts.
        ApiRequest.apiUrl = server.base() + "/pages/not-json";
        failed.performClick();
        await(() -> failed.getVisibility() == View.VISIBLE);
        ApiRequest.apiUrl = server.apiUrl();
        // Counts the records before the panel opens. The wait below then knows a new request was
        // sent, and the spinner going back to GONE shows its answer was handled.
        int sent = server.records().size();
        shown(main).getView().findViewById(R.id.icon_filter).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.records().size() > sent && spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.getVisibility());

        // the refresh button looks for the position again
        shown(main).getView().findViewById(R.id.refresh_geoloc_button).performClick();
        // Checked with no idle in between, so the click itself must make the spinner visible.
        assertEquals(View.VISIBLE, spinner.getVisibility());
    }

    @Test
    public void aTapOpensThePlaceWithItsSlidesMapAndLinks() throws Exception {
        // Granted before MainActivity is built, so the detail screen finds the storage permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        RecyclerView rows = openList(main);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zone_all_geoloc_data).performClick();
        idle();

        assertTrue(shown(main) instanceof BriririxDetailFragment);
        View detail = shown(main).getView();
        // The expected values come from sheet 303 as stored, loaded before its getters are read,
        // instead of from literals.
        EventSheet place = MyApplication.getDatabase().eventSheetDao().findSheet(303);
        place.load();
        assertEquals("Abbaye de Léoncel", ((TextView) detail.findViewById(R.id.titre_briririx)).getText().toString());
        // The phone number is shown through the tel_format string, not as it is stored.
        assertEquals(main.getString(R.string.tel_format, place.getPhone()), ((TextView) detail.findViewById(R.id.tel_briririx)).getText().toString());
        assertEquals("Entrée libre", ((TextView) detail.findViewById(R.id.tarif_briririx)).getText().toString());

        // the slider pages the place's images
        PhotoSlider slider = (PhotoSlider) ((ViewGroup) detail.findViewById(R.id.zone_slider)).getChildAt(0);
        // The slider is the first child of zone_slider, and its pager has one page per slide.
        assertEquals(place.getSlides().size(), ((ViewPager) slider.findViewById(R.id.slider_pager)).getAdapter().getCount());

        // the map is centred on the place, with its marker
        MapView map = (MapView) ((ViewGroup) detail.findViewById(R.id.map_zone)).getChildAt(((ViewGroup) detail.findViewById(R.id.map_zone)).getChildCount() - 1);
        // The map view is the last child of map_zone. Its first overlay is a folder whose first
        // item is the place's marker.
        Marker marker = (Marker) ((FolderOverlay) map.getOverlays().get(0)).getItems().get(0);
        assertEquals(Double.parseDouble(place.getLatitude()), marker.getPosition().getLatitude(), 1e-9);
        assertEquals(Double.parseDouble(place.getLongitude()), marker.getPosition().getLongitude(), 1e-9);
        // The marker must sit on the stored coordinates within 1e-9, while the map centre's
        // latitude is only checked to within 1e-4.
        assertEquals(Double.parseDouble(place.getLatitude()), map.getMapCenter().getLatitude(), 1e-4);

        // the web site opens its page
        detail.findViewById(R.id.siteweb_briririx).performClick();
        // The started intent is captured instead of launched; it must be ACTION_VIEW on the stored
        // website.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(place.getWebsite(), web.getDataString());
    }
}
