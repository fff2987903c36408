/*
 * Tests the category choice that opening the news launches for a result on first use. The choice
 * screen is built from the intent MainActivity started; tapping grid entries toggles their
 * selection and validation is enabled only while something is selected. Validating stores the
 * first-time flag as "false" and returns RESULT_OK; MainActivity then sends updateCatSubscriber
 * with the device id and chosen ids, finishes and relaunches itself, and the new activity shows
 * one news tab per chosen category.
 */
package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.briririx.NewsListFragment;
import stubserver.ApiServer;
import utils.AppPrefs;

/** The category choice the first news opens; validate sends the ids and reopens the news. */
@RunWith(RobolectricTestRunner.class)
public class CategoryChoiceTest extends StandInTest {

    /** A tap on a grid entry once the grid is laid out again, as between a user's taps. */
    private static void tap(RecyclerView grid, int position) {
        // Runs pending layout first so that the view holders reflect the previous tap.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void chosenCategoriesAreSavedSentAndShownAsTabs() throws Exception {
        // the device's id, which the subscription is sent under
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e71d04b88");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        MainActivity main = controller.get();
        main.navigateMenu("MENU_ACTUS");
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CategorieChoixActivity.class.getName(), request.intent.getComponent().getClassName());

        // Robolectric does not start the requested activity, so it is built from the same intent.
        CategorieChoixActivity choice = Robolectric.buildActivity(CategorieChoixActivity.class, request.intent).setup().get();
        RecyclerView grid = choice.findViewById(R.id.list_cat_mob);
        View validate = choice.findViewById(R.id.validate_choice);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(validate.isEnabled());
        // A first tap selects and enables validation, a second tap on the same entry deselects and
        // disables it.
        tap(grid, 0);
        assertTrue(validate.isEnabled());
        tap(grid, 0);
        assertFalse(validate.isEnabled());
        tap(grid, 0);
        // Positions 0 and 2 end up selected.
        tap(grid, 2);
        validate.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertTrue(choice.isFinishing());
        // Reading with default "true" shows that the flag was actually written.
        assertEquals("false", AppPrefs.getString(RuntimeEnvironment.getApplication(), "user_first_time_choice", "true"));

        controller.pause();
        // Pausing and resuming around the result mimics returning from the choice screen.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        controller.resume();
        await(main::isFinishing);
        ApiServer.Record sent = server.records().stream().filter(r -> r.method.equals("updateCatSubscriber")).findFirst().get();
        assertEquals("5f3a9c2e71d04b88", sent.params.get("device_id"));
        // Positions 0 and 2 map to category ids 1 and 3, joined with ";".
        assertEquals("1;3", sent.params.get("list_id_cats"));

        Intent relaunch = shadowOf(main).getNextStartedActivity();
        MainActivity news = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        // The relaunched activity opens the news by itself.
        await(() -> news.getCurrentFragment() instanceof NewsListFragment);
        TabLayout tabs = news.findViewById(R.id.menu_tab);
        await(() -> tabs.getTabCount() == 2);
        TextView lastTab = tabs.getTabAt(1).getCustomView().findViewById(R.id.titre_cat_theme);
        // The second tab is the second chosen category.
        assertEquals("Nature", lastTab.getText().toString());
    }
}
