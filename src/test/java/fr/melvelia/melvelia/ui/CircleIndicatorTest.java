/*
 * Puts a PhotoSlider with three slides into a Robolectric activity and lays it out at 600 by 300.
 * It then reads what the indicator draws through a canvas whose drawCircle only records the
 * centres. drawnSelectedX refills the circles list and returns the x of the last circle drawn,
 * which the test treats as the selected mark. That x must match the first page's circle at the
 * start, and the third page's circle after the pager moves.
 */
package fr.melvelia.melvelia.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import app.model.Slide;
import app.slider.PhotoSlider;
import fr.melvelia.melvelia.R;

/** The place's photo slider draws one circle per page, and the selected one follows the pager. */
@RunWith(RobolectricTestRunner.class)
public class CircleIndicatorTest {
    /**
     * Centres (x, y) recorded by the most recent drawnSelectedX call, in drawing order.
     */
    private final List<float[]> circles = new ArrayList<>();

    @Test
    public void oneCirclePerPageAndTheSelectedOneFollowsThePager() {
        List<Slide> slides = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Slide slide = new Slide();
            slide.setUrl("http://127.0.0.1:1/" + i + ".png");
            slides.add(slide);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSlider slider = new PhotoSlider(activity, slides);
        activity.setContentView(slider); // the pager fills its pages once attached to a window
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 600, 300);
        CircleIndicator indicator = slider.findViewById(R.id.slider_indicator);
        ViewPager pager = slider.findViewById(R.id.slider_pager);

        float first = drawnSelectedX(indicator);
        // Four circles for three pages: one per page, then the selected one drawn over them.
        assertEquals(4, circles.size()); // three pages, then the selected one over them
        assertEquals(circles.get(0)[0], first, 0.01f);

        // Passing false skips the smooth scroll, so the selection changes at once and there is no
        // animation to wait for.
        pager.setCurrentItem(2, false);
        assertEquals(circles.get(2)[0], drawnSelectedX(indicator), 0.01f);
    }

    private float drawnSelectedX(CircleIndicator indicator) {
        circles.clear();
        // The bitmap only gives the canvas a surface. The overridden drawCircle records centres
        // and paints nothing.
        indicator.draw(new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(new float[] {cx, cy});
            }
        });
        // This needs at least one circle to have been drawn; an empty list would throw here.
        return circles.get(circles.size() - 1)[0];
    }
}
