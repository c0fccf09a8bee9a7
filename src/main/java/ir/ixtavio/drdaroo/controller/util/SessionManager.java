/*
 * Tracks login state both in memory and in preferences. It stores or clears credentials through
 * Prefs and then asks the main activity to refresh its account items. login and signUp perform
 * identical steps.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;

import ir.ixtavio.drdaroo.model.store.ActivityHolder;

public class SessionManager {
    /**
     * In-memory flag. isUserLoggedIn also checks the persisted flag, so a login survives a process
     * restart even though this flag starts false.
     */
    private static boolean sessionActive;
    static {
        sessionActive = false;
    }

    private static void syncSession() {
        // Any failure, such as there being no main activity yet, is ignored, so the login state is
        // still saved.
        try {
            ActivityHolder.mainActivity.infoController.updateAccountItems();
        } catch (Exception e) {

        }
    }
    public static void logout(Context context) {
        Prefs.clearPassword(context);
        Prefs.clearUsername(context);
        Prefs.setLoggedIn(context, false);
        sessionActive = false;
        syncSession();
    }

    public static void login(Context context, String username, String password) {
        Prefs.setUsername(context, username);
        Prefs.setPassword(context, password);
        Prefs.setLoggedIn(context, true);
        sessionActive = true;
        syncSession();
    }

    public static void signUp(Context context, String username, String password) {
        Prefs.setUsername(context, username);
        Prefs.setPassword(context, password);
        Prefs.setLoggedIn(context, true);
        sessionActive = true;
        syncSession();
    }

    public static boolean isUserLoggedIn(Context context) {
        boolean prefSessionActive = Prefs.isLoggedIn(context);
        // True if either source says so; after logout both are false.
        return sessionActive || prefSessionActive;
    }

    public static String getPasswordValue(Context context) {
        return Prefs.getPassword(context);
    }
    public static String getUsernameValue(Context context) {
        return Prefs.getUsername(context);
    }
}
