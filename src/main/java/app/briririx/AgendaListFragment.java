/*
 * Creates a DataViewPagerFragment subclass for the "agendas" type, storing the type both in the
 * argument bundle and directly in the inherited field.
 */
package app.briririx;

import android.os.Bundle;

public class AgendaListFragment extends DataViewPagerFragment {

    public static AgendaListFragment newInstance() {
        AgendaListFragment fragment = new AgendaListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TYPE_DATA","agendas");
        fragment.setArguments(args);
        fragment.type="agendas";
        return fragment;
    }

}
