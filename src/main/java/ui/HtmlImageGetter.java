/*
 * Each call starts one Glide load and returns a placeholder drawable at once, because
 * Html.fromHtml needs a drawable right away. When the bitmap arrives, the placeholder gets it with
 * its final bounds. Setting the TextView's text again makes the layout measure the image span
 * anew. The context and TextView are held for as long as the loads run.
 */
package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Gives Html.fromHtml a drawable for each img tag of the details' HTML and loads the image behind
 * it through Glide. Once an image is loaded it is scaled to the TextView's width and the text is
 * set again so the layout makes room for it.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Bounds start at zero, so at first the text is laid out as if the image had no size.
        final UrlDrawable urlDrawable = new UrlDrawable();

        Glide.with(context)
                .asBitmap()
                .load(source)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The room for text inside the padding. It is 0 before the TextView is
                        // laid out, and then the image keeps its own size.
                        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        // images wider than the text are scaled down to its width
                        if (maxWidth > 0 && width > maxWidth) {
                            // Height is scaled first, in integer math, using the old width. For
                            // 1600 by 1200 into 800: 1200 × 800 / 1600 = 600, so the image becomes
                            // 800 by 600.
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        drawable.setBounds(0, 0, width, height);
                        // The inner drawable and the placeholder get the same bounds. The span's
                        // size comes from the placeholder, and the drawing from the inner
                        // drawable.
                        urlDrawable.drawable = drawable;
                        urlDrawable.setBounds(0, 0, width, height);
                        // The same spanned text, still holding this placeholder, is set again so
                        // the TextView measures it with the new bounds.
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        return urlDrawable;
    }

    /**
     * Empty until its image is loaded, then draws it.
     */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Null until the load ends; it is set from the Glide callback.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
