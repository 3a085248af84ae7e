package com.lorlavio.murchante.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Preferences, the request token hash and image saving.
 *
 * The preferences share the default SharedPreferences, the same file PreferenceHelper uses.
 * Each value is stored with its own type (putInt for int, putString for String, putBoolean for
 * boolean), and getString and getInt read the raw value and convert it, so a key such as
 * dispositivo_id (saved as int) or banner_id (saved as String) reads back under either getter
 * without a ClassCastException.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        // The raw value is read without a type, so a key stored as int, String or boolean is
        // returned as text, for example "true".
        Object value = prefs(context).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static int getInt(Context context, String key, int defValue) {
        Object value = prefs(context).getAll().get(key);
        if (value == null) {
            return defValue;
        }
        // An Integer is returned as is. Anything else is parsed from its text, so a stored boolean
        // or a non-numeric String throws NumberFormatException.
        return value instanceof Integer ? (Integer) value : Integer.parseInt(String.valueOf(value));
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Request token: lowercase MD5 hex (32 chars) of the UTF-8 text, e.g. of
     * secret_key + millis + "Android".
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive. %032x pads with leading zeros, so a digest
            // starting with a zero byte still gives 32 characters instead of 30.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this is not expected
            // at run time.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the bitmap to file as JPEG, scaled down so its longer side is at most maxSize pixels.
     * A write failure is logged, not thrown.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, File file, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSize) {
            // Both sides are scaled by the same ratio, in integer arithmetic. For example
            // 4000x3000 with maxSize 1000 gives 1000x750.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longer,
                    bitmap.getHeight() * maxSize / longer, true);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap " + file, e);
        }
    }
}
