/*
 * Creates one instance of each app service when constructed, and its accessors always return those
 * same instances. Each repository holds its own cache, so every screen that takes a repository
 * from here shares that cache.
 */
package app.di;

import app.AppSettings;
import app.data.repository.MatchRepository;
import app.data.repository.ResultRepository;
import app.util.Analytics;
import app.util.Session;
import app.util.VipChecker;

/**
 * Hands out the app's services, one of each.
 */
public class AppComponent {

    public final Analytics analytics = new Analytics();
    public final VipChecker vipChecker;
    public final Session session;
    public final MatchRepository matchRepository = new MatchRepository();
    public final ResultRepository resultRepository = new ResultRepository();

    public AppComponent() {
        // Needs AppSettings.instance to be set already, which App.onCreate arranges; both services
        // get the same preferences file.
        vipChecker = new VipChecker(AppSettings.instance.prefs);
        session = new Session(AppSettings.instance.prefs);
    }

    public Analytics analytics() {
        return analytics;
    }

    public VipChecker vipChecker() {
        return vipChecker;
    }

    public Session session() {
        return session;
    }

    public MatchRepository matchRepository() {
        return matchRepository;
    }

    public ResultRepository resultRepository() {
        return resultRepository;
    }
}
