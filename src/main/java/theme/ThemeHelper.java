/*
 * Sets the window's status bar to the app's grey colour resource; a later setStatusBarColor on the
 * same window replaces it.
 */
package theme;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import fr.melvelia.melvelia.R;

/**
 * Gives an activity the app's default status bar colour; a screen may tint it afterwards.
 */
public class ThemeHelper {

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        // Without this flag the window doesn't draw the status bar background, and the colour set
        // below wouldn't show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.color_gris_statusbar));
    }
}
