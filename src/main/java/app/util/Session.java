/*
 * Login state is read as the "logged_in" boolean from the given preferences, false when the key is
 * absent.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * The user's session. Sign-in is not part of this app: the stored flag is set by no screen, so
 * the user is logged out.
 */
public class Session {

    public final SharedPreferences prefs;

    public Session(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }
}
