/*
 * Static helpers that read and write strings and string sets in one private SharedPreferences file
 * named by PREFS_KEY, keyed by the constants declared here. The class also parses an error
 * response body and formats times and checks ranges. Writes use commit, so the value is stored
 * when the call returns, and both reads return null for a missing key.
 */
package net.zalrorex.isko.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Utils {
    public static final String PREFS_KEY = "net.mavehive.isko.PRAISE_GOD";
    public static final String USER_ID = "user_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_NAME = "user_name";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_TYPE = "user_type";
    public static final String USER_FCM_TOKEN = "user_fcm_token";
    public static final String DIAG_SIZE = "diag_size";

    public static void writePrefsString(Context context, String key, String value){
        SharedPreferences prefs = context.getSharedPreferences(
                Utils.PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void removePrefs(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                Utils.PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key).commit();
    }

    public static String readPrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(
                Utils.PREFS_KEY,
                Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }

    public static void writePrefsStringSet(Context context, String key, Set<String> values){
        SharedPreferences prefs = context.getSharedPreferences(
                Utils.PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

    public static Set<String> readStringSet(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(
                Utils.PREFS_KEY,
                Context.MODE_PRIVATE);
        return pref.getStringSet(key, null);
    }

    public static String errors(ResponseBody body) {
        JSONObject jObjError = null;
        StringBuffer errorMsg = new StringBuffer();
        try {
            // body.string() reads the whole response body, which can be consumed only once. For
            // {"errors":["a","b"]} the result is "a\nb\n", since each message ends with a newline.
            jObjError = new JSONObject(body.string());
            JSONArray errorsArray = jObjError.getJSONArray("errors");
            for(int i = 0; i < errorsArray.length(); i++) {
                errorMsg.append(errorsArray.getString(i));
                errorMsg.append("\n");
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // After any failure, such as a null body, bad JSON or no "errors" array, the loop stops
        // and whatever was appended so far is returned, possibly an empty string.
        return errorMsg.toString();
    }

    public static String formatTimeInMinSec(long milliseconds) {
        // Fractional seconds are truncated and minutes are not capped: 125000 ms gives 125 s, then
        // 2 min 5 s, formatted as "02:05", and 3600000 ms gives "60:00".
        int seconds = (int) (milliseconds / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    public static boolean isBetween (int value, int low, int high) {
        // Both bounds are inclusive, and when low is above high no value matches.
        return (low <= value && value <= high);
    }

}
