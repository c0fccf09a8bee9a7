/*
 * Static wrappers over the app's default SharedPreferences. They cover fixed keys for username,
 * password and the login flag, plus generic boolean and string get, save and remove by key. Each
 * write calls commit, so it is written synchronously before the method returns. Reads fall back to
 * false for booleans and "" for strings when a key is absent; GuideHelper relies on this to treat
 * a missing guide flag as not yet shown.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_PASSWORD = "key_password";
    public static final String KEY_IS_LOGINED = "key_is_logined";

    /**
     * Only the flag changes; the stored username and password stay until SessionManager clears
     * them separately.
     */
    public static final void setLoggedIn(Context context , boolean bol) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_IS_LOGINED, bol).commit();
    }

    public static final boolean isLoggedIn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_IS_LOGINED, false);
    }

    public static final void clearUsername(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_USERNAME).commit();
    }

    /**
     * Used by FilterStorage.deleteFilter; removing an absent key has no effect.
     */
    public static final void removeKey(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
    }
    public static final void setUsername(Context context, String username) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USERNAME, username).commit();
    }

    public static final void clearPassword(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_PASSWORD).commit();
    }

    public static final void setPassword(Context context, String password) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_PASSWORD, password).commit();
    }

    public static final String getUsername(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USERNAME, "");
    }

    public static final String getPassword(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PASSWORD, "");
    }


    public static final void saveBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
    public static final boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * FilterStorage stores its Gson JSON through this method and getString below.
     */
    public static final void saveString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
    public static final String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
