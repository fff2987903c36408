/*
 * Opens MainActivity at its home state, then taps each of the nine grid entries in order and
 * checks the fragment shown or the activity started. Before every tap after the first, the menu is
 * reopened through its icon. MenuView's expand and collapse animations move only when frames are
 * drawn, so every wait draws a frame through frameDrawn before it checks isAnimating. The test
 * ends with the shadow view closing the menu and the profile icon opening the profile.
 */
package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.briririx.AgendaListFragment;
import app.briririx.GeolocInfoRoutesFragment;
import app.briririx.GeolocListFragment;
import app.briririx.MelveliaFrFragment;
import app.briririx.NewsListFragment;
import app.briririx.ProfileFragment;
import app.briririx.TopDepartFragment;
import app.briririx.WalkBikeFragment;
import app.briririx.WebPageFragment;
import fr.melvelia.melvelia.ui.MenuView;

/** The menu grid's nine entries, each reaching its screen through MainActivity.navigateMenu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends StandInTest {

    /** The grid's fall-down animation ends only when frames are drawn. */
    private static boolean frameDrawn(MainActivity main) {
        // Drawing and then returning true lets this sit inside an && chain of an await condition,
        // so each looper turn draws one frame.
        drawFrame(main);
        return true;
    }

    @Test
    public void eachEntryOfTheGridOpensItsScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        MenuView menu = main.findViewById(R.id.menu_view);
        RecyclerView grid = main.findViewById(R.id.list_menu);
        // the home state: the grid open over the splash
        await(() -> main.findViewById(R.id.image_la_drome).getVisibility() == View.VISIBLE && frameDrawn(main) && !menu.isAnimating());
        assertEquals(9, grid.getAdapter().getItemCount());
        TextView firstTitle = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_menu_item);
        assertEquals(main.getString(R.string.actualites), firstTitle.getText().toString());

        // in MenuItem's order; null where the entry opens an activity
        Class<?>[] screens = {NewsListFragment.class, AgendaListFragment.class, TopDepartFragment.class,
                GeolocInfoRoutesFragment.class, WalkBikeFragment.class, GeolocListFragment.class,
                WebPageFragment.class, null, MelveliaFrFragment.class};
        // i is both the index into screens and the grid's adapter position.
        for (int i = 0; i < screens.length; i++) {
            if (i > 0) {
                // Each earlier choice closed the menu, so the icon reopens it first.
                main.findViewById(R.id.zone_icon_menu).performClick();
                await(() -> frameDrawn(main) && menu.isExpanded() && !menu.isAnimating());
            }
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            await(() -> frameDrawn(main) && !menu.isAnimating());
            // Position 7 opens only an activity, so no fragment is checked for it.
            if (screens[i] != null) {
                assertEquals(screens[i], main.getCurrentFragment().getClass());
            }
            if (i == 0 || i == 6 || i == 7) {
                // the first news opens the category choice, the college page with none chosen
                // opens the college list, and contact is an activity of its own
                Class<?> started = i == 0 ? CategorieChoixActivity.class
                        : i == 6 ? MenuCollegeChoixActivity.class : ContactActivity.class;
                // getNextStartedActivity consumes the intent, so a later call sees only newer
                // starts.
                assertEquals(started.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }

        // the shadow closes the open menu; the profile icon opens the profile
        main.findViewById(R.id.zone_icon_menu).performClick();
        await(() -> frameDrawn(main) && menu.isExpanded() && !menu.isAnimating());
        main.findViewById(R.id.view_shadow).performClick();
        await(() -> frameDrawn(main) && !menu.isAnimating());
        assertFalse(menu.isExpanded());
        main.findViewById(R.id.zone_icon_my_profile).performClick();
        await(() -> main.getCurrentFragment() instanceof ProfileFragment);
        // Unlike a grid choice, the profile icon leaves the menu expanded.
        assertTrue(menu.isExpanded());
    }
}
