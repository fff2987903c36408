package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Stand-in for the BlurAlgorithm interface of com.eightbitlab:blurview, which no registry serves
 * here: the blur BlurView applies to its snapshot. Only the member BlurView calls.
 */
public interface BlurAlgorithm {

    /** Returns the blurred bitmap (it may be the given one, changed in place). */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
