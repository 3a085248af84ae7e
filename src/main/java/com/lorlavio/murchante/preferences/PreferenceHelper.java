/*
 * Reads and writes a few values in the app's default SharedPreferences through static methods, and
 * every method returns early on a null context with null, 0 or false. The token is stored as Gson
 * JSON and decoded on read. The counter is stored and the flag read as plain values.
 */
package com.lorlavio.murchante.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class PreferenceHelper {

    public static void setFcmToken(Context context, String token) {
        if (context == null) {
            return;
        }

        Gson gson = new Gson();
        // Gson turns the token into a quoted JSON string, so abc becomes abc wrapped in quotes; a
        // null token becomes the text null, which getFcmToken reads back as null.
        String jsontoken = gson.toJson(token);

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();

        edit.putString("fcmToken", jsontoken);
        // commit writes synchronously before returning.
        edit.commit();
    }

    public static String getFcmToken(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = defaultSharedPreferences.getString("fcmToken", "");
        String savedFCM = "";

        // The default empty string marks a missing key, so null is returned; any value written by
        // setFcmToken is non-empty JSON.
        if (!json.isEmpty()) {
            savedFCM = gson.fromJson(json, String.class);
        } else {
            savedFCM = null;
        }

        return savedFCM;
    }

    /**
     * No-op on null context.
     */
    public static void setCalCounter(Context context, int calCounter) {
        if (context == null) {
            return;
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();

        edit.putInt("calcounter", calCounter);
        // Stored as a plain int, with no JSON wrapping, unlike the token.
        edit.commit();
    }

    public static int getCalCounter(Context context) {
        if (context == null) {
            return 0;
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getInt("calcounter", 0);
    }

    public static boolean isShowNotification(Context context) {
        if (context == null) {
            return false;
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the key has never been written.
        return defaultSharedPreferences.getBoolean("isShowNotification", true);
    }
}
