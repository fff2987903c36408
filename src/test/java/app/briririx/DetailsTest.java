/*
 * Opens DataDetailsActivity with the intent that MainActivity.openDataDetails starts, and checks
 * the pager of news for that category. Pages load their item asynchronously, so each check waits
 * for a page's title to become visible before reading it. The second test holds AsyncTask work
 * back until the activity is destroyed, then runs it.
 */
package app.briririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.model.ExtraInfo;
import fr.melvelia.melvelia.DataDetailsActivity;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import utils.AppPrefs;

/** DataDetailsActivity opened for news 103 of category 3, as a tap in the news list opens it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends MainFlow {

    /**
     * Pager pages are child fragments tagged "android:switcher:" plus the pager id and the
     * position, which is the tag FragmentPagerAdapter gives them. Only positions the adapter has
     * already created are found.
     */
    private static View page(Fragment pager, int i) {
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_viewPagerDetails + ":" + i).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenNewsFirstThenItsCategoryWithShareAndCategoryColour() throws Exception {
        MainActivity main = startMain();
        main.openDataDetails("actus", 103, 3);
        // openDataDetails only starts an intent, so the activity is built by hand from the
        // captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        DataDetailsActivity details = Robolectric.buildActivity(DataDetailsActivity.class, intent).setup().get();
        idle();

        int colour = Color.parseColor(MyApplication.getDatabase().filterDao().getById(3).getColor());
        // The status bar takes category 3's filter colour, darkened by a factor of 0.8 through
        // AppPrefs.darkenColor.
        assertEquals(AppPrefs.darkenColor(colour, 0.8f), details.getWindow().getStatusBarColor());

        Fragment pager = details.getSupportFragmentManager().findFragmentById(R.id.fragment_zone);
        ViewPager viewPager = pager.getView().findViewById(R.id.fragment_viewPagerDetails);
        // The pager has one page per news item in category 3, and the chosen item 103 comes first.
        assertEquals(MyApplication.getDatabase().actuDao().findAllById(3).size(), viewPager.getAdapter().getCount());

        ExtraInfo chosen = MyApplication.getDatabase().actuDao().findById(103);
        await(() -> page(pager, 0).findViewById(R.id.titre_data_detail).getVisibility() == View.VISIBLE);
        View first = page(pager, 0);
        assertEquals(chosen.getTitle(), text(first, R.id.titre_data_detail));
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_data_detail).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.date_data_detail).getVisibility());
        // The content is HTML, so it is compared with the text that Html.fromHtml renders from it.
        assertEquals(android.text.Html.fromHtml(chosen.getContent()).toString(), text(first, R.id.content_data_detail));

        // share sends the item's link as text
        first.findViewById(R.id.share_icon).performClick();
        // Sharing goes through a chooser; the item's link is in the text intent wrapped under
        // EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(chosen.getSiteLink(), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // the next page is the other news of the category, loaded when it is selected
        viewPager.setCurrentItem(1);
        // Page 1 is filled only once it is selected, so its title is awaited before it is compared
        // with news 104.
        await(() -> page(pager, 1).findViewById(R.id.titre_data_detail).getVisibility() == View.VISIBLE);
        assertEquals(MyApplication.getDatabase().actuDao().findById(104).getTitle(), text(page(pager, 1), R.id.titre_data_detail));

        // the back arrow returns to the previous page
        page(pager, 1).findViewById(R.id.back_arrow_icon).performClick();
        assertEquals(0, viewPager.getCurrentItem());
    }

    @Test
    public void leavingBeforeTheItemIsReadClosesQuietly() throws Exception {
        MainActivity main = startMain();
        main.openDataDetails("actus", 103, 3);
        List<Runnable> reads = new ArrayList<>();
        // AsyncTask runnables are collected instead of run, so the reads are still pending when
        // the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        ActivityController<DataDetailsActivity> details = Robolectric.buildActivity(DataDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        details.pause().stop().destroy();
        // Proves a read was really held back. The test then passes only if running those reads
        // after destroy, and idling, throws nothing.
        assertFalse(reads.isEmpty());
        reads.forEach(Runnable::run);
        idle();
    }
}
