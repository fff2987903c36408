/*
 * Static helpers with no state of their own. Preferences go through one private SharedPreferences
 * file, and colours are rebuilt from their ARGB parts. The photo and date helpers return false or
 * the input unchanged when they can't work on what they get.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Patterns;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's small helpers: string preferences, status bar colours, e-mail check, photo reduction and
 * date display.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "melvelia_prefs";
    /**
     * The longest side, in pixels, that compressImage leaves.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once; a getString right after
        // already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The colour with its alpha set to the given opacity (0 to 1). */
    public static int withAlpha(int color, float alpha) {
        // The colour's own alpha is replaced, not multiplied. An alpha of 0.5 gives round(127.5) =
        // 128.
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The colour with each of its red, green and blue parts multiplied by factor. */
    public static int darkenColor(int color, float factor) {
        // Alpha is kept. A factor of 0.8 takes red 200 to 160, and a factor above 1 lightens
        // instead, each part capped at 255.
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null is invalid; otherwise the platform's e-mail pattern must match the whole text.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Scales the JPEG at path down to at most MAX_IMAGE_SIDE pixels a side, in place. */
    public static boolean compressImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A file that doesn't decode as an image gives false and is left untouched.
        if (bitmap == null) return false;
        // Never above 1, so small images keep their size. For 4000 by 3000, 1280 / 4000 = 0.32,
        // giving 1280 by 960; 800 by 600 keeps scale 1.
        float scale = Math.min(1f, (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Each side is at least 1 pixel after rounding.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // The same path is overwritten from the bitmap decoded into memory. An image already under
        // the limit is still re-encoded.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG at quality 80 whatever the source format; true when the bitmap was written.
            return scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** "2024-05-14" (a time may follow) becomes "mardi 14 mai 2024"; any other text is returned as it is. */
    public static String formatDate(String date) {
        // Null and strings shorter than the date part come back as they are.
        if (date == null || date.length() < 10) return date;
        try {
            // Only the first ten characters are parsed, so a trailing time is ignored; day and
            // month names come out in French.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).parse(date.substring(0, 10));
            return new SimpleDateFormat("EEEE d MMMM yyyy", Locale.FRANCE).format(parsed);
        } catch (ParseException e) {
            // Text that isn't a date comes back unchanged.
            return date;
        }
    }
}
