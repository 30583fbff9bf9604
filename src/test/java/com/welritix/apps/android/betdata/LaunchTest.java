/*
 * Robolectric checks of app start-up. The application must register itself for tracking exactly
 * once. The launcher intent must run SplashActivity, which shows a single SplashFragment, then
 * starts MainActivity and finishes. Each of MainActivity's five tabs must put its expected
 * fragment into the tab container. The static idle and shownTab helpers are public so other tests
 * can reuse them: shownTab selects a tab, drains the main looper so the fragment transaction
 * commits, and only then reads the container. The provider rows for the tab test are seeded with
 * BetStatsProviderTest's uri and values builders.
 */
package com.welritix.apps.android.betdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.google.android.material.tabs.TabLayout;
import com.welritix.apps.android.betdata.data.provider.BetStatsProviderTest;
import com.welritix.apps.android.betdata.ui.MainActivity;
import com.welritix.apps.android.betdata.ui.vip.VipFragment;

import app.AppSettings;
import app.sports.core.android.base.ui.InfoFragment;
import app.sports.core.android.base.ui.ProviderListFragment;
import app.sports.core.android.base.ui.ResultsFragment;
import app.sports.core.android.base.ui.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Advances the paused main looper by three seconds of virtual time, running every posted or
     * delayed task due in that window, so splash delays and pending fragment commits complete
     * before anything is asserted.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Returns null if no fragment sits in R.id.tab_container after idling; a position past the tab
     * count makes getTabAt return null, so select throws NullPointerException.
     */
    public static Fragment shownTab(MainActivity main, int position) {
        main.tabLayout.getTabAt(position).select();
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.tab_container);
    }

    @Test
    public void applicationCreateStartsTrackingOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BetDataApplication);
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        // Collections.frequency counts equal entries, so registering the same application twice
        // gives 2 and fails just as a missing registration would.
        assertEquals(1, Collections.frequency(appsFlyer.trackedApplications, app));
        assertNotNull(appsFlyer.conversionListener);
        assertNotNull(appsFlyer.validatorListener);
    }

    @Test
    public void launcherShowsTheSplashThenTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Recreating the activity checks that a configuration change does not stack a second
        // SplashFragment; the fragment count must still be 1 afterwards.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0) instanceof SplashFragment);

        // The move to MainActivity is scheduled on the looper, so nothing has been started until
        // idle runs the delayed work.
        idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // getNextStartedActivity removes the intent it returns, so a second call returning null
        // shows MainActivity was started only once, even across the recreate.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void mainScreenTabsShowTheirScreens() {
        // Two active leagues are seeded and league 11 is marked excluded with excluded_type 1, so
        // the first tab's list is expected to hold only Premier.
        app().getContentResolver().insert(BetStatsProviderTest.uri("countries"), BetStatsProviderTest.values("country_id", 1, "country_name", "England"));
        app().getContentResolver().insert(BetStatsProviderTest.uri("leagues"), BetStatsProviderTest.values("league_id", 10, "country_id", 1, "league_name", "Premier", "type", "active"));
        app().getContentResolver().insert(BetStatsProviderTest.uri("leagues"), BetStatsProviderTest.values("league_id", 11, "country_id", 1, "league_name", "Cup", "type", "active"));
        app().getContentResolver().insert(BetStatsProviderTest.uri("excluded"), BetStatsProviderTest.values("entity_id", 11, "excluded_type", 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.tabLayout;
        assertEquals(5, tabs.getTabCount());
        assertEquals("Results", tabs.getTabAt(2).getText().toString());
        // Drawables are compared by the resource id they were created from, since two getDrawable
        // calls give different instances.
        assertEquals(shadowOf(main.getDrawable(R.drawable.tab_results_icon)).getCreatedFromResId(),
                shadowOf(tabs.getTabAt(2).getIcon()).getCreatedFromResId());

        ListView leagues = ((ProviderListFragment) shownTab(main, 0)).getListView();
        assertEquals(1, leagues.getCount());
        // The ListView has no real window here, so it is measured and laid out by hand to create
        // its row views; without this getChildAt(0) returns null.
        leagues.measure(0, 0);
        leagues.layout(0, 0, 400, 400);
        assertEquals("Premier", ((TextView) leagues.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(shownTab(main, 1) instanceof ProviderListFragment);
        assertTrue(shownTab(main, 2) instanceof ResultsFragment);
        AppSettings.instance.setApiUrl("http://127.0.0.1:9/");
        assertTrue(shownTab(main, 3) instanceof VipFragment);
        assertTrue(shownTab(main, 4) instanceof InfoFragment);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
