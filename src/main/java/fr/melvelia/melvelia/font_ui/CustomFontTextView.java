/*
 * Text view that replaces its typeface with the Radikal Light font from the app assets; only the
 * attribute constructor exists, so it is built through layout inflation.
 */
package fr.melvelia.melvelia.font_ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        // Skipped in the layout editor preview, which keeps the default font.
        if (!isInEditMode()) {
            final Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Radikal/Radikal-Light.otf");
            setTypeface(myTypeface);
        }
    }
}
