/*
 * Tests the news and agenda lists reached from the main menu, against the sample categories, news
 * and agenda pages the test server and database provide. The news test checks that the tabs mirror
 * the stored Filter rows, that picking a tab recolours the app bar and loads its rows, and that
 * tapping a row starts DataDetailsActivity with the row's type and ids. The agenda test drives
 * paging by scrolling and inspects the recorded API calls: a good page, a failed page with its
 * retry zone, and an empty page that ends paging.
 */
package app.briririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiRequest;
import app.model.Filter;
import fr.melvelia.melvelia.CategorieChoixActivity;
import fr.melvelia.melvelia.DataDetailsActivity;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import stubserver.ApiServer;

/** News and agenda, from the menu of MainActivity, with the stand-in's sample data. */
@RunWith(RobolectricTestRunner.class)
public class NewsAgendaTest extends MainFlow {

    /**
     * Finds the page fragment that FragmentPagerAdapter tagged as "android:switcher:<pager
     * id>:<position>"; the result is null while that page has not been created.
     */
    private static Fragment page(Fragment pager, int tab) {
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_viewPager + ":" + tab);
    }

    /**
     * Reads the list through the page's view, so the page must already exist and have a view, or
     * this throws.
     */
    private static RecyclerView list(Fragment pager, int tab) {
        return page(pager, tab).getView().findViewById(R.id.recyclerView_data);
    }

    /**
     * Titles live in each tab's custom view, not in the tab's own text, so they are read from that
     * view.
     */
    private static String tabTitle(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.titre_cat_theme)).getText().toString();
    }

    /**
     * Opening the news for the first time launches the category choice over it, so the first
     * started activity is checked before the news fragment itself.
     */
    @Test
    public void newsTabsFollowTheCategoriesAndATapOpensTheDetails() throws Exception {
        MainActivity main = startMain();
        main.navigateMenu("MENU_ACTUS");
        idle();

        // first use: the category choice opens over the news
        assertEquals(CategorieChoixActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Fragment news = shown(main);
        assertTrue(news instanceof NewsListFragment);
        TabLayout tabs = news.getView().findViewById(R.id.menu_tab);
        List<Filter> categories = MyApplication.getDatabase().filterDao().getAll();
        // One tab per stored Filter row, in the stored order, as the first title confirms.
        assertEquals(categories.size(), tabs.getTabCount());
        assertEquals(categories.get(0).getTitle(), tabTitle(tabs, 0));

        // the tab of category 3 lists its news and takes its colour
        int tab = 0;
        while (categories.get(tab).getId() != 3) tab++;
        ((ViewPager) news.getView().findViewById(R.id.fragment_viewPager)).setCurrentItem(tab);
        // Lets the page change reach its listeners before the app bar colour is read.
        idle();
        AppBarLayout appBar = news.getView().findViewById(R.id.appbar);
        assertEquals(Color.parseColor(categories.get(tab).getColor()), ((ColorDrawable) appBar.getBackground()).getColor());
        // A copy is needed because the lambda cannot capture tab, which the loop above reassigns.
        int selected = tab;
        // Rows load asynchronously; category 3 holds two news items in the sample data.
        await(() -> list(news, selected).getAdapter() != null && list(news, selected).getAdapter().getItemCount() == 2);

        RecyclerView rows = list(news, tab);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zone_all_data).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DataDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("actus", details.getStringExtra("EXTRA_TYPE_DATA"));
        // The first row is expected to match the first stored news of category 3.
        assertEquals(MyApplication.getDatabase().actuDao().findAllById(3).get(0).getId(), details.getIntExtra("EXTRA_ID_DATA", 0));
        assertEquals(3, details.getIntExtra("EXTRA_CTM_ID", 0));
    }

    /** A user's swipe to the end of the list. */
    private static void scrollDown(RecyclerView rows) {
        // Scrolling up first means the large downward scroll always moves the list, so a scroll
        // listener sees a real downward change even when the list already sits at its end.
        rows.scrollBy(0, -300);
        rows.scrollBy(0, 100000);
        idle();
    }

    private String lastOffset() {
        // Reads the offset of the most recent request recorded by the server.
        return last().params.get("offset");
    }

    @Test
    public void agendaPagesOnScrollRetriesFromZeroAndStopsOnAnEmptyPage() throws Exception {
        MainActivity main = startMain();
        main.navigateMenu("MENU_AGENDA");
        idle();

        Fragment agenda = shown(main);
        assertTrue(agenda instanceof AgendaListFragment);
        TabLayout tabs = agenda.getView().findViewById(R.id.menu_tab);
        // The first tab takes its title from the first numeric range row.
        assertEquals(MyApplication.getDatabase().numericRangeDao().findAll().get(0).getName(), tabTitle(tabs, 0));
        // the first page stored by getGlobalData: 10 concerts
        await(() -> list(agenda, 0).getAdapter() != null && list(agenda, 0).getAdapter().getItemCount() == 10);
        RecyclerView rows = list(agenda, 0);
        // Looked up once, since the page and its views stay the same for the whole test.
        View retry = page(agenda, 0).getView().findViewById(R.id.failed_get_datas_zone);

        scrollDown(rows);
        // Ten stored items plus a second page of two gives 12.
        await(() -> rows.getAdapter().getItemCount() == 12);
        ApiServer.Record next = last();
        assertEquals("getAgendaData", next.method);
        // The offset equals the number of items already shown, so the next page starts at 10 with
        // a page size of 10.
        assertEquals("10", next.params.get("offset"));
        assertEquals("10", next.params.get("limit"));
        assertEquals("1", next.params.get("agd_category_id"));

        // a failed page shows the retry zone, whose tap starts again from offset 0
        String api = ApiRequest.apiUrl;
        // Pointing the API at a page that is not JSON makes the next page request fail; the
        // address is restored before the retry so that the retry succeeds.
        ApiRequest.apiUrl = server.base() + "/pages/not-json";
        scrollDown(rows);
        await(() -> retry.getVisibility() == View.VISIBLE);
        ApiRequest.apiUrl = api;
        retry.performClick();
        // Retry reloads from the start, so the list is visible again with only the first 10 items.
        await(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() == 10);
        assertEquals("0", lastOffset());

        // 10, then 20 gives an empty page: paging stops there
        scrollDown(rows);
        await(() -> rows.getAdapter().getItemCount() == 12);
        scrollDown(rows);
        // The request at offset 20 is answered with an empty page, after which the list stays
        // visible.
        await(() -> "20".equals(lastOffset()) && rows.getVisibility() == View.VISIBLE);
        // Counts the recorded requests so that a further scroll can be shown to send none.
        int asked = server.records().size();
        scrollDown(rows);
        assertEquals(asked, server.records().size());
        // The empty page added nothing: still 10 plus 2.
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
