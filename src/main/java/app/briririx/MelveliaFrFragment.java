/*
 * Web fragment whose factory puts the page code "ladromefr" both in its arguments and in the url
 * field inherited from BaseWebFragment.
 */
package app.briririx;

import android.os.Bundle;

public class MelveliaFrFragment extends BaseWebFragment {

    public static MelveliaFrFragment newInstance() {
        MelveliaFrFragment fragment = new MelveliaFrFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_CODE_URL", "ladromefr");
        fragment.setArguments(args);
        fragment.url = "ladromefr";
        return fragment;
    }
}
