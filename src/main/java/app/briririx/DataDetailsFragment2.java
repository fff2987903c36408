/*
 * Shows one detail record and its related records as swipeable pages. onViewCreated reads the main
 * record for the given type and id, adds every other record that shares ctmId, wraps each in a
 * DataDetailsFragment, and hands the array to DetailsPagerAdapter through setupAdapter. When a
 * page is selected, the child on the current item is found by the tag FragmentPagerAdapter gives
 * it and is told to loadData. type, id and ctmId travel in both the arguments and the saved state
 * under the same three keys.
 */
package app.briririx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.EventDates;
import app.model.ExtraInfo;
import fr.melvelia.melvelia.DataDetailsActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import ui.transformers.DetailsPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class DataDetailsFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Set by newInstance and restored only from savedInstanceState in onViewCreated; the arguments
     * bundle is never read back here.
     */
    protected String type;
    protected int id;
    protected int ctmId;
    private ViewPager viewPager;

    /**
     * Built once per onViewCreated, with one entry per record in page order; DetailsPagerAdapter
     * indexes it directly by position.
     */
    private Fragment[] fragments;

    public DataDetailsFragment2() {
    }

    private void setupAdapter() {
        // Must run after fragments is filled, because the adapter keeps the array reference and
        // takes its page count from it.
        viewPager.setAdapter(new DetailsPagerAdapter(getChildFragmentManager(),fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // FragmentPagerAdapter tags each child "android:switcher:" + pager view id + ":" +
                // item id, and the default item id is the position, so this finds the fragment for
                // the current page; it is null if that page has not been instantiated yet.
                Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_viewPagerDetails + ":" + viewPager.getCurrentItem());
                if (viewPager.getCurrentItem() >= 0 && fragment != null) {
                    ((DataDetailsFragment)fragment).loadData();
                }
            }
        });
    }

    public static DataDetailsFragment2 newInstance(String type,int id,int ctmId) {
        DataDetailsFragment2 fragment = new DataDetailsFragment2();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TYPE_DATA",type);
        args.putInt("KEY_BUNDLE_ID_DATA",id);
        args.putInt("KEY_BUNDLE_CTM_ID",ctmId);
        fragment.setArguments(args);

        // The fields are also set directly, so they hold values before any saved state exists.
        fragment.type = type;
        fragment.id = id;
        fragment.ctmId = ctmId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.datadetailsviewpager_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY_BUNDLE_TYPE_DATA", type);
        outState.putInt("KEY_BUNDLE_ID_DATA", id);
        outState.putInt("KEY_BUNDLE_CTM_ID", ctmId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Moves one page back without animation. On page 0 it calls onBackPressed on getActivity()
     * instead, if getActivity() is non-null.
     */
    public void showPreviousPage() {
        if(viewPager!=null){
            if(viewPager.getCurrentItem()!=0)
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1,false);
            else {
                if(getActivity()!=null) getActivity().onBackPressed();
            }
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the fields come from onSaveInstanceState, not from the arguments.
            type = savedInstanceState.getString("KEY_BUNDLE_TYPE_DATA");
            id = savedInstanceState.getInt("KEY_BUNDLE_ID_DATA");
            ctmId = savedInstanceState.getInt("KEY_BUNDLE_CTM_ID");
        }

        viewPager =  view.findViewById(R.id.fragment_viewPagerDetails);
        viewPager.setPageTransformer(true, new DetailsPageTransformer());

        List<Object> list = new ArrayList<>();

        // Any type other than "agendas" or "actus" leaves the list empty, so the pager gets zero
        // pages.
        switch (type) {
            case "agendas":
                list.add(MyApplication.getDatabase().agendaDao().findById(id));

                //If the current agenda has multiple dates then we show those other events in the current viewpager
                if(ctmId>0){
                    List<EventDates> eventDates = MyApplication.getDatabase().agendaDao().findAllById(ctmId);

                    for (EventDates otherEvent: eventDates
                         ) {
                        // Skips the record already added as the first page. Example: id 5, ctmId
                        // 12 and group ids 5, 7, 9 give pages 5, 7, 9 in that order.
                        if(!(otherEvent.getId()==id)){
                            list.add(otherEvent);
                        }

                    }
                }

                break;

            case "actus":
                list.add(MyApplication.getDatabase().actuDao().findById(id));

                //If the current news item has related items then we show them in the current viewpager
                if(ctmId>0){
                    List<ExtraInfo> extraInfos = MyApplication.getDatabase().actuDao().findAllById(ctmId);

                    for (ExtraInfo otherEvent: extraInfos
                    ) {
                        if(!(otherEvent.getId()==id)){
                            list.add(otherEvent);
                        }

                    }
                }
                break;

            default:
                break;
        }

        fragments = new Fragment[list.size()];

        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            int ids = 0;

            // A page is keyed by getId for ExtraInfo and by getId for EventDates. Any
            // other object gets 0.
            if(o instanceof ExtraInfo){
                ids = ((ExtraInfo) o).getId();
            }else if(o instanceof EventDates){
                ids = ((EventDates) o).getId();
            }

            // Each child gets its page index i and the record id; type and ctmId are the same for
            // every page.
            fragments[i] = DataDetailsFragment.newInstance(i, ids,type,ctmId);
        }

        setupAdapter();

        // The host must be a DataDetailsActivity, or this cast throws. Its back press handler
        // is cleared once the pages exist.
        DataDetailsActivity activity = (DataDetailsActivity) getActivity();
        activity.setBackPressHandler(null);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Serves the prebuilt fragments; FragmentPagerAdapter calls getItem only when no fragment with
     * that page's tag is already in the child manager.
     */
    public static class DetailsPagerAdapter extends FragmentPagerAdapter {

        Fragment[] fragments;

        DetailsPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Child Fragment " + position;
        }
    }

}
