/*
 * Blurs a bitmap with two one-dimensional box-blur passes. The first averages along each row from
 * the pixel array into a buffer; the second averages down each column from the buffer back into
 * the array. The array is then written into the same bitmap, which is returned.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

import eightbitlab.com.blurview.BlurAlgorithm;

/**
 * The menu's blur: a box blur of the given radius, run across then down, on the bitmap in place.
 */
public class BlurEffect implements BlurAlgorithm {

    /** The context is what the menu passes; this blur runs in Java and needs nothing from it. */
    public BlurEffect(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The radius is rounded and never below 1, so 0.3 still averages each pixel with one
        // neighbour on each side.
        int radius = Math.max(1, Math.round(blurRadius));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A separate buffer is needed because each pass reads neighbours it would otherwise
        // already have overwritten.
        int[] buffer = new int[width * height];
        // Across: each of the height lines is a row of width pixels, one index apart, and rows
        // start width apart.
        boxBlur(pixels, buffer, width, height, radius, 1, width);
        // Down: the arguments swap, so each of the width lines is a column of height pixels, width
        // apart, and columns start one apart.
        boxBlur(buffer, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along lines of the given length;
     * step moves along a line, lineStep from one line to the next.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges: with radius 2, pixel 0 averages pixels 0 to 2,
                // so n is 3 instead of 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha positive; a signed shift would make it
                    // negative for alpha above 127.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates: for example, reds of 255, 255 and 0 give 170.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
