/*
 * Builds each custom font text view and the button with an empty attribute set, and checks that
 * the constructor gave it a typeface other than Typeface.DEFAULT.
 */
package fr.melvelia.melvelia.font_ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each custom font view loads its font from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class CustomFontViewsTest {
    @Test
    public void eachViewLoadsItsFont() {
        Context ctx = RuntimeEnvironment.getApplication();
        TextView[] views = {
                new CustomFontTextView(ctx, Robolectric.buildAttributeSet().build()),
                new CustomFontBoldTextView(ctx, Robolectric.buildAttributeSet().build()),
                new CustomFontBlackTextView(ctx, Robolectric.buildAttributeSet().build()),
                new CustomFontButton(ctx, Robolectric.buildAttributeSet().build()),
        };
        for (TextView v : views) {
            assertNotNull(v.getTypeface());
            // assertNotSame compares references, so only the very DEFAULT instance fails this
            // check, not a font that merely looks like it.
            assertNotSame(Typeface.DEFAULT, v.getTypeface());
        }
    }
}
