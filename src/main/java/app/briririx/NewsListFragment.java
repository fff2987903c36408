/*
 * Creates a DataViewPagerFragment subclass for the "actus" type, storing the type in the argument
 * bundle and directly in the inherited field.
 */
package app.briririx;

import android.os.Bundle;

public class NewsListFragment extends DataViewPagerFragment {

    public static NewsListFragment newInstance() {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TYPE_DATA", "actus");
        fragment.setArguments(args);
        fragment.type="actus";
        return fragment;
    }
}
