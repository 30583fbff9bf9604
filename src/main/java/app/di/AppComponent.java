package app.di;

import android.content.Context;

import app.AppSettings;
import app.util.Analytics;
import app.util.VipChecker;

/**
 * Hands out the app's services, one of each.
 */
public class AppComponent {

    public final Analytics analytics = new Analytics();
    public final VipChecker vipChecker;

    public AppComponent(Context context) {
        vipChecker = new VipChecker(AppSettings.instance.prefs);
    }

    public Analytics analytics() {
        return analytics;
    }

    public VipChecker vipChecker() {
        return vipChecker;
    }
}
