/*
 * Creates a BaseWebFragment for the note code a_pied_a_velo, putting the code both into the
 * arguments and directly into url.
 */
package app.briririx;

import android.os.Bundle;

public class WalkBikeFragment extends BaseWebFragment {
    public static WalkBikeFragment newInstance() {
        WalkBikeFragment fragment = new WalkBikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CODE_URL", "a_pied_a_velo");
        fragment.setArguments(bundle);
        fragment.url = "a_pied_a_velo";
        return fragment;
    }

}
