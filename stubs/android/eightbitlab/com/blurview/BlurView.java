/*
 * A FrameLayout that, before each frame, draws the root given to setupWith at one eighth scale
 * into a bitmap. It hands that bitmap to the blur algorithm and draws the result scaled back up
 * behind its children. It leaves itself out of its own snapshot. Nothing is drawn until both
 * setupWith and setBlurAlgorithm have been called.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Stand-in for eightbitlab.com.blurview.BlurView (com.eightbitlab:blurview), which no registry
 * serves here. A FrameLayout that draws, behind its children, a blurred copy of what the root given
 * to setupWith shows under it. Before each frame (pre-draw, outside the draw pass) the root is drawn
 * at 1/8 scale into a bitmap started with the frame clear drawable, and the algorithm blurs it;
 * draw() puts it back scaled up. Only the members MenuView calls.
 */
public class BlurView extends FrameLayout {

    private static final float SCALE_FACTOR = 8f;

    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius = 16f;
    private boolean hasFixedTransformationMatrix;
    private int[] offset;
    private boolean capturing;
    private Bitmap bitmap;
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final ViewTreeObserver.OnPreDrawListener updateBlur = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown() && blurAlgorithm != null && getWidth() > 0 && getHeight() > 0) {
                updateBlur();
            }
            return true;
        }
    };

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        if (this.rootView != null) {
            this.rootView.getViewTreeObserver().removeOnPreDrawListener(updateBlur);
        }
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnPreDrawListener(updateBlur);
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurView setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.blurAlgorithm = algorithm;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    /** True: the position under the root is measured once instead of before every frame. */
    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        this.hasFixedTransformationMatrix = hasFixedTransformationMatrix;
        return this;
    }

    private void updateBlur() {
        int width = (int) Math.ceil(getWidth() / SCALE_FACTOR);
        int height = (int) Math.ceil(getHeight() / SCALE_FACTOR);
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (offset == null || !hasFixedTransformationMatrix) {
            int[] rootLocation = new int[2];
            int[] location = new int[2];
            rootView.getLocationOnScreen(rootLocation);
            getLocationOnScreen(location);
            offset = new int[]{location[0] - rootLocation[0], location[1] - rootLocation[1]};
        }
        Canvas snapshot = new Canvas(bitmap);
        snapshot.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR);
        snapshot.translate(-offset[0], -offset[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.draw(snapshot);
        }
        capturing = true;
        try {
            rootView.draw(snapshot);
        } finally {
            capturing = false;
        }
        blurred = blurAlgorithm.blur(bitmap, blurRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        // drawn inside our own snapshot of the root: leave ourselves out
        if (capturing) {
            return;
        }
        if (blurred != null) {
            canvas.save();
            canvas.scale(SCALE_FACTOR, SCALE_FACTOR);
            canvas.drawBitmap(blurred, 0, 0, paint);
            canvas.restore();
        }
        super.draw(canvas);
    }
}
