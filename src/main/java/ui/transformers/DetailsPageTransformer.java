/*
 * The ViewPager calls transformPage for every attached page on each scroll frame, with the page's
 * position relative to the current one: 0 centred, -1 one page left, 1 one page right. Pages at 0
 * or to the left are reset to normal, pages between 0 and 1 are animated, and pages farther off
 * are hidden.
 */
package ui.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the details pager: the page leaving to the right fades and shrinks in place
 * while the next page slides over it. Used with reverse drawing order, so the sliding page is drawn
 * on top.
 */
public class DetailsPageTransformer implements ViewPager.PageTransformer {

    /**
     * The scale a page reaches at position 1.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1) {
            // page far off-screen to the left
            page.setAlpha(0f);
        } else if (position <= 0) {
            // page moving to the left: default slide
            page.setAlpha(1f);
            // Pages are reused, so a page that was on the right would otherwise keep its shrink
            // and offset.
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // page moving to the right: fades out and shrinks, held in place
            page.setAlpha(1 - position);
            // Cancels the pager's own slide. At 0.5 the page is shifted back by half a width, so
            // it stays where it was.
            page.setTranslationX(pageWidth * -position);
            // Goes from 1 at position 0 to 0.75 at 1. At 0.5 it is 0.75 + 0.25 × 0.5 = 0.875, with
            // alpha 0.5.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // page far off-screen to the right
            page.setAlpha(0f);
        }
    }
}
