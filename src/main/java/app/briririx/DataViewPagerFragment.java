/*
 * Builds a tabbed screen of category lists for the "actus" or "agendas" type. onViewCreated binds
 * the views and calls loadItems. loadItems reads the categories from the database, sets the title
 * and records the page in AppPrefs; when at least one category exists, it calls setupTabs and then
 * applyTheme for the first tab. TabPagerAdapter turns each category into a DataListFragment, and
 * each selected tab recolours the content, app bar and status bar through applyTheme. The type
 * field comes from a subclass's newInstance or from saved state.
 */
package app.briririx;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.Filter;
import app.model.NumericRange;
import utils.AppPrefs;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

import java.util.ArrayList;
import java.util.List;

public class DataViewPagerFragment extends Fragment implements View.OnClickListener{
    private TabLayout tabLayout;
    private FrameLayout contentLayout;
    private AppBarLayout appBarLayout;
    private TextView titleView;
    /**
     * Filter objects for "actus" or NumericRange objects for "agendas", in tab order; replaced on
     * every loadItems call.
     */
    private List<Object> items;
    protected String type;

    private ViewPager viewPager;

    /**
     * An inner class, so it reads items and type from the fragment; getCount follows the current
     * items list.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each list gets the Filter's id or the NumericRange's code as its category id. Any
            // other item gets 0.
            return DataListFragment.newInstance(
                    position,
                    items.get(position) instanceof Filter ? ((Filter)items.get(position)).getId() : (items.get(position) instanceof NumericRange ? ((NumericRange)items.get(position)).getCode() : 0), type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Child Fragment " + position;
        }
    }

    public DataViewPagerFragment() {
    }

    private View createTabView(int position) {
        View v = getLayoutInflater().inflate(R.layout.custom_tab_item, null);
        TextView textView = v.findViewById(R.id.titre_cat_theme);

        // Set text
        textView.setText(items.get(position) instanceof Filter ? ((Filter)items.get(position)).getTitle() : (items.get(position) instanceof NumericRange ? ((NumericRange)items.get(position)).getName() : ""));

        if(type.equals("agendas"))
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_black));

        return v;
    }

    private void setupTabs() {
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        viewPager.setClipToPadding(false);
        // Left and right padding of 50 px with clipToPadding off leaves neighbouring pages visible
        // at the edges; the page margin adds 25 px between pages.
        viewPager.setPadding(50,0,50,0);
        viewPager.setPageMargin(25);

        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views below
        // must be set after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recolours the screen for the index that tab.getPosition() gives.
                applyTheme(tab.getPosition());
            }
        });
        if(type.equals("agendas")) {
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_black));
        }

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageSelected(int position) {
            }
        });

        /**
         * Setup customized tab view
         */
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).setCustomView(createTabView(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dataviewpager_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY_BUNDLE_TYPE_DATA", type);
        super.onSaveInstanceState(outState);
    }

    public void applyTheme(final int index) {
        // update theme according to position
        if(index<items.size()) {
            int backColor = ContextCompat.getColor(getContext(), R.color.color_gris_background);

            // Only Filter items carry a colour; NumericRange tabs keep the grey background.
            if (items.get(index) instanceof Filter) {
                backColor = Color.parseColor(((Filter) items.get(index)).getColor());
            }

            if (type.equals("agendas")) {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
            }

            contentLayout.setBackgroundColor(backColor);
            appBarLayout.setBackgroundColor(backColor);

            MainActivity.savedStatusBarColor=0;
            Window window = getActivity().getWindow();

            // let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The status bar gets backColor passed through AppPrefs.darkenColor with factor 0.8f;
            // setStatusBarColor takes effect only with the flag added above.
            window.setStatusBarColor(AppPrefs.darkenColor(backColor, 0.8f));
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("KEY_BUNDLE_TYPE_DATA");
        }

        titleView=view.findViewById(R.id.titre_type_data);
        viewPager = view.findViewById(R.id.fragment_viewPager);
        tabLayout = view.findViewById(R.id.menu_tab);
        contentLayout = view.findViewById(R.id.tab_content_layout);
        appBarLayout = view.findViewById(R.id.appbar);

        // Runs after the views are bound, because loadItems writes the title and setupTabs uses
        // the pager and the tab layout.
        loadItems();

        // The host must be a MainActivity, or this cast throws; its back press handler is cleared.
        MainActivity activity = (MainActivity) getActivity();
        activity.setBackPressHandler(null);
    }

    public void loadItems() {
        items=new ArrayList<>();
        String title="";
        String lastPage="";

        switch (type) {
            case "actus":
                title = getString(R.string.data_news);

                List<Filter> chosen=MyApplication.getDatabase().filterDao().findFiltered();
                // An empty selection of filtered categories falls back to every category.
                List<Filter> categories=chosen.size()==0 ? MyApplication.getDatabase().filterDao().getAll() : chosen;

                for (Filter c: categories
                     ) {
                    items.add(c);
                }

                lastPage="PAGE_ACTUS";
                break;

            case "agendas":
                title = getString(R.string.data_agenda);

                List<NumericRange> ranges= MyApplication.getDatabase().numericRangeDao().findAll();

                for (NumericRange range: ranges
                     ) {
                    // A range becomes a tab only when the count for its id is above 0, so ranges
                    // with no agenda rows get no tab.
                    if(MyApplication.getDatabase().agendaDao().count(range.getId())>0) {
                        items.add(range);
                    }
                }

                lastPage="PAGE_AGENDA";
                break;

            default:
                break;
        }

        titleView.setText(title);
        // An unknown type stores an empty string here.
        AppPrefs.putString(getContext(),"last_page_opened",lastPage);

        // With no categories, the pager gets no adapter and no theme is applied.
        if(items.size()>0){
            setupTabs();
            applyTheme(0);
        }
    }

    public void onClick(View v) {
        int id = v.getId();

    }
}
