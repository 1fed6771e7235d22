/*
 * Static wrapper over one private SharedPreferences file named after the package; initPrefs must
 * run before any get or put, or prefs is null.
 */
package app.vault;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's flags, kept in its shared preferences. */
public abstract class PrefsStore {
    public static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public static void putBooleanPref(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }
}
