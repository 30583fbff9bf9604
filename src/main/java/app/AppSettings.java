/*
 * Wraps one private SharedPreferences file that holds the selected VIP tab and the server base
 * URL, and returns a default when a key has never been stored.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings: the chosen VIP tab and the tips server's address.
 */
public class AppSettings {

    public static final String DEFAULT_API_URL = "https://api.sports-tips.example/";

    public static AppSettings instance;

    public final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public int getSelectedVipTab() {
        // Returns tab 0 until a tab has been stored.
        return prefs.getInt("selected_vip_tab", 0);
    }

    public void setSelectedVipTab(int tab) {
        // apply() writes to disk in the background, but the new value can be read from prefs
        // straight away.
        prefs.edit().putInt("selected_vip_tab", tab).apply();
    }

    public String getApiUrl() {
        return prefs.getString("api_url", DEFAULT_API_URL);
    }

    public void setApiUrl(String url) {
        prefs.edit().putString("api_url", url).apply();
    }
}
