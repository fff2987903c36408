/*
 * Builds a full-size frame that inflates the photo_slider layout, feeds a ViewPager one ImageView
 * per slide, and links a CircleIndicator to that pager. Each page's image is created only when the
 * pager asks for it and removed when the pager drops it. The slide list passed in stays shared
 * with the adapter, which reads its size and items directly.
 */
package app.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.Slide;
import fr.melvelia.melvelia.R;
import fr.melvelia.melvelia.ui.CircleIndicator;

/**
 * Pager of a place's slides, one image per page, with the CircleIndicator showing the page.
 */
public class PhotoSlider extends FrameLayout {

    public PhotoSlider(Context context, List<Slide> slides) {
        super(context);
        // Inflating with this as root attaches the layout's views to the slider, so the
        // findViewById calls below search inside it.
        inflate(context, R.layout.photo_slider, this);
        // Fills the parent in both directions.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ViewPager viewPager = findViewById(R.id.slider_pager);
        viewPager.setAdapter(new SlideAdapter(slides));

        // the indicator reads the page count from the adapter, so it comes after it
        CircleIndicator indicator = findViewById(R.id.slider_indicator);
        indicator.setViewPager(viewPager);
    }

    /**
     * Static, so it holds no reference to the enclosing slider.
     */
    private static class SlideAdapter extends PagerAdapter {
        private List<Slide> slides;

        SlideAdapter(List<Slide> slides) {
            this.slides = slides;
        }

        @Override
        public int getCount() {
            // The list must not be null; its size is the page count, so an empty list gives no
            // pages.
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view belongs to a
            // page exactly when the two are the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Slide slide = slides.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(slide.getCaption());
            // Glide loads the image in the background and sets it on the view once ready, tying
            // the request to the container's context.
            Glide.with(container.getContext()).load(slide.getUrl()).into(image);
            // The image must be added to the container here, since the pager only displays views
            // that instantiateItem attached.
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it detaches
            // that page.
            container.removeView((View) object);
        }
    }
}
