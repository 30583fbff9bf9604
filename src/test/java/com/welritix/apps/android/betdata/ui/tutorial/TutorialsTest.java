/*
 * Drives the app's tutorials in Robolectric and checks them through views, started intents and
 * logs: the paged tutorial screen reached from tab 4, and the highlight overlay whose steps are
 * gathered on the results tab and in match details. The tests share the static AppConfig.mode,
 * which some set to 0 and resetMode puts back, and the "Analytics" log, which positionsLogged
 * reads in order. Each test seeds rows before it builds the activity, and it selects a tab and
 * idles the main looper before clicking a tutorial view, so that the fragment's views exist when
 * the steps are gathered.
 */
package com.welritix.apps.android.betdata.ui.tutorial;

import static com.welritix.apps.android.betdata.data.provider.BetStatsProviderTest.uri;
import static com.welritix.apps.android.betdata.data.provider.BetStatsProviderTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.MainActivity;
import com.welritix.apps.android.betdata.ui.component.SortingBar;
import com.welritix.apps.android.betdata.ui.matchdetails.MatchDetailsActivity;

import app.core.common.base.shared.AppConfig;
import app.ui.list.adapter.ResultsAdapter;
import app.ui.tutorial.TutorialHighlight;
import d.c.d.d0.Navigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    /**
     * Intent extra key under which the started tutorial gets its page URLs; extras are looked up
     * by exact string, so this must match the app's key character for character.
     */
    private static final String URLS = "com.welritix.apps.android.betdata.intent.extra.TUTORIAL_URLS ";

    /**
     * AppConfig.mode is a static field that tests change, so it is put back after every test
     * whatever its outcome.
     */
    @After
    public void resetMode() {
        // Mode 2 is the value the other tests count on at their start, for example the 12 result
        // steps and the 3 detail steps.
        AppConfig.mode = 2;
    }

    /**
     * Keeps only the last space-separated word of each Analytics message, in log order, so a
     * message ending in " 1" gives "1"; a message with no space gives itself whole, since
     * lastIndexOf returns -1 and the substring then starts at 0.
     */
    private static List<String> positionsLogged() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg.substring(log.msg.lastIndexOf(' ') + 1)).collect(Collectors.toList());
    }

    /**
     * Resource id that the button's drawable was created from, read through the shadow; the cast
     * throws for any view that is not an AppCompatImageButton.
     */
    private static int image(View button) {
        return shadowOf(((androidx.appcompat.widget.AppCompatImageButton) button).getDrawable()).getCreatedFromResId();
    }

    /**
     * The overlay is looked for only as the decor view's last child; anything else there, or an
     * empty decor (getChildAt(-1) gives null), yields null, which is how the tests see that it has
     * closed.
     */
    private static TutorialHighlight overlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof TutorialHighlight ? (TutorialHighlight) last : null;
    }

    /**
     * Rows are tied by their ids: league 10 is in country 1, and both the result (id 5) and the
     * match details (id 3) pair home team 100 with away team 101 in league 10; id 3 is what
     * detailsTutorialHasTheHeaderStepOnlyInMode2 opens.
     */
    private static void seedResult() {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        r.insert(uri("countries"), values("country_id", 1, "country_name", "England"));
        r.insert(uri("leagues"), values("league_id", 10, "country_id", 1, "league_name", "Premier", "type", "active"));
        r.insert(uri("teams"), values("team_id", 100, "team_name", "Reds"));
        r.insert(uri("teams"), values("team_id", 101, "team_name", "Blues"));
        r.insert(uri("results"), values("result_id", 5, "league_id", 10, "home_id", 100, "away_id", 101, "mode", "all", "type", "active"));
        r.insert(uri("match_details"), values("match_details_id", 3, "league_id", 10, "home_id", 100, "away_id", 101));
    }

    private static TutorialHighlight resultsTutorial(MainActivity main) {
        // Tab 2 holds the results list; idling the looper lets the fragment bind its rows before
        // the tutorial is started, so that row steps can be found.
        main.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tutorial).performClick();
        return overlay(main);
    }

    @Test
    public void tutorialPagesMoveAndLogEachPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tutorial_button).performClick();
        // The help button on tab 4 starts the tutorial activity, which is read from the shadow
        // rather than launched, then built from the same intent.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(3, start.getStringArrayExtra(URLS).length);

        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class, start).setup();
        TutorialActivity tutorial = controller.get();
        assertEquals(3, tutorial.viewPager.getAdapter().getCount());
        assertEquals(R.drawable.ic_action_nav_before_dark_inactive, image(tutorial.mPrevious));
        assertEquals(R.drawable.ic_action_nav_next_dark_active, image(tutorial.mNext));
        // Opening logs page 0 and moving logs page 1, hence the two entries.
        tutorial.mNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tutorial.viewPager.getCurrentItem());
        assertEquals(List.of("0", "1"), positionsLogged());

        // From page 1 the first call reaches page 2, the last of three, and the second must leave
        // the pager there; the next arrow then switches to its inactive drawable.
        tutorial.nextOnClick();
        tutorial.nextOnClick();
        assertEquals(2, tutorial.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_action_nav_next_dark_inactive, image(tutorial.mNext));

        // After recreation the index is restored to 2 and page 0 has still been logged only once
        // in all.
        controller.recreate();
        assertEquals(2, controller.get().currentIndex);
        assertEquals(2, controller.get().viewPager.getCurrentItem());
        assertEquals(1, positionsLogged().stream().filter("0"::equals).count());

        // Built with no intent extras, so there are no pages and both arrows are hidden.
        TutorialActivity empty = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(View.GONE, empty.mNext.getVisibility());
        assertEquals(View.GONE, empty.mPrevious.getVisibility());
    }

    @Test
    public void resultsTutorialWalksTheStepsThatModeAndViewsAllow() {
        seedResult();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TutorialHighlight tutorial = resultsTutorial(main);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        SortingBar bar = main.findViewById(R.id.sorting_bar);
        ResultsAdapter.ResultHolder row = (ResultsAdapter.ResultHolder) list.findViewHolderForAdapterPosition(0);
        // With one seeded row in mode 2 there are 12 steps: the row's views come first and the
        // sorting bar's buttons last.
        assertEquals(12, tutorial.steps.size());
        assertSame(row.resultView, tutorial.steps.get(0).first);
        assertSame(row.infoView, tutorial.steps.get(2).first);
        assertSame(bar.getSortByOdds2(), tutorial.steps.get(11).first);
        // Eleven clicks move from step 0 to step 11, the last one, whose button reads "Finish" and
        // where skip is hidden; the twelfth click closes the overlay.
        for (int i = 0; i < 11; i++) {
            tutorial.button.performClick();
        }
        assertEquals("Finish", tutorial.button.getText().toString());
        assertEquals(View.GONE, tutorial.skip.getVisibility());
        tutorial.button.performClick();
        assertNull(overlay(main));

        // The same activity is reused; with mode 0 the results tutorial shrinks to 4 steps, ending
        // on the time sort with the finish label.
        AppConfig.mode = 0;
        tutorial = resultsTutorial(main);
        assertEquals(4, tutorial.steps.size());
        assertSame(bar.getSortByTime(), tutorial.steps.get(3).first);
        assertEquals(R.string.finish, tutorial.steps.get(3).second.buttonTextRes);
    }

    @Test
    public void withNoRowOnlyTheSortingStepsRemain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TutorialHighlight tutorial = resultsTutorial(main);
        assertEquals(8, tutorial.steps.size());
        assertSame(((SortingBar) main.findViewById(R.id.sorting_bar)).getSortByCountry(), tutorial.steps.get(0).first);
    }

    @Test
    public void detailsTutorialHasTheHeaderStepOnlyInMode2() {
        seedResult();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 2 gives three steps and mode 0 two; in both the header is first and the list last,
        // so only a middle step depends on the mode.
        for (int mode : new int[]{2, 0}) {
            AppConfig.mode = mode;
            Navigator.openMatchDetails(host, 3, new int[]{3});
            MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            details.findViewById(R.id.tutorial).performClick();
            TutorialHighlight tutorial = overlay(details);
            assertEquals(mode == 2 ? 3 : 2, tutorial.steps.size());
            assertSame(details.findViewById(R.id.headerWrapper), tutorial.steps.get(0).first);
            assertSame(details.findViewById(R.id.recycler_view), tutorial.steps.get(tutorial.steps.size() - 1).first);
        }
    }
}
