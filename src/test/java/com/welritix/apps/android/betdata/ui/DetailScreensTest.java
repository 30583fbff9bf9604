/*
 * Opens the detail screens the way the app does. Each test calls a Navigator method on a bare host
 * activity, takes the intent the host started, and builds the target activity from that intent.
 * The seed inserts, through the shared provider helpers, one league with two teams and their form
 * rows. It adds statistics and two head-to-head results for team 100, plus match 3 with two news
 * items. The screens therefore read their data from the content provider. The texts and laidOut
 * helpers turn inflated views into strings and child views that can be compared.
 */
package com.welritix.apps.android.betdata.ui;

import static com.welritix.apps.android.betdata.data.provider.BetStatsProviderTest.uri;
import static com.welritix.apps.android.betdata.data.provider.BetStatsProviderTest.values;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.competition.CompetitionActivity;
import com.welritix.apps.android.betdata.ui.component.TeamStatisticView;
import com.welritix.apps.android.betdata.ui.matchdetails.InfoSubscribeActivity;
import com.welritix.apps.android.betdata.ui.matchdetails.MatchDetailsActivity;
import com.welritix.apps.android.betdata.ui.teams.TeamDetailsActivity;

import d.c.d.d0.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * A plain Activity serves only as the Context the Navigator calls start from; its shadow
     * records the intents they start.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void seed() {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        r.insert(uri("countries"), values("country_id", 1, "country_name", "England"));
        r.insert(uri("leagues"), values("league_id", 10, "country_id", 1, "league_name", "Premier", "type", "active"));
        r.insert(uri("teams"), values("team_id", 100, "team_name", "Reds"));
        r.insert(uri("teams"), values("team_id", 101, "team_name", "Blues"));
        r.insert(uri("forms"), values("league_id", 10, "team_id", 100, "group_name", "Premier", "position", 1, "points", 7, "last_results", "W,D,W"));
        r.insert(uri("forms"), values("league_id", 10, "team_id", 101, "group_name", "Premier", "position", 2, "points", 3, "last_results", "L,W,L"));
        r.insert(uri("teams_stats"), values("team_id", 100, "stats_type", 0, "wins", 5, "draws", 3, "losses", 2));
        // The home win has match_time 2 and the away loss has 1; the team screen lists the home
        // win first.
        r.insert(uri("teams_results"), values("team_id", 100, "team_league_id", 10, "opponent_id", 101, "home_away", 1, "team_goals", 2, "opponent_goals", 1, "match_time", "2"));
        r.insert(uri("teams_results"), values("team_id", 100, "team_league_id", 10, "opponent_id", 101, "home_away", 0, "team_goals", 0, "opponent_goals", 3, "match_time", "1"));
        r.insert(uri("match_details"), values("match_details_id", 3, "league_id", 10, "home_id", 100, "away_id", 101));
        r.insert(uri("match_details_news"), values("match_details_id", 3, "text", "Keeper back"));
        r.insert(uri("match_details_news"), values("match_details_id", 3, "text", "Four away wins"));
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Throws NullPointerException if the host started nothing. It checks the class name before
        // building the screen, so a wrong target is reported by name.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the tree depth first, collecting the text of visible TextViews in child order. A
     * hidden TextView is skipped, but a hidden ViewGroup is still searched, because only TextViews
     * are checked for visibility.
     */
    private static List<String> texts(View parent) {
        List<String> texts = new ArrayList<>();
        if (parent instanceof TextView && parent.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) parent).getText().toString());
        } else if (parent instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) parent).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) parent).getChildAt(i)));
            }
        }
        return texts;
    }

    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView creates its row views only during layout, so without this fixed 480 by 800
        // pass getChildAt returns null and texts finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void competitionListsFormsAndARowOpensTeamDetails() {
        Navigator.openCompetition(host, 10, new int[]{10, 11});
        CompetitionActivity competition = open(CompetitionActivity.class);
        assertArrayEquals(new int[]{10, 11}, competition.getIntent().getIntArrayExtra(Navigator.EXTRA_IDS));
        assertEquals("Premier", ((TextView) competition.findViewById(R.id.league_name)).getText().toString());
        RecyclerView list = laidOut(competition);
        // The three items are a group header at view type 0 followed by the two team form rows, so
        // child 2 is the Blues row.
        assertEquals(3, competition.adapter.getItemCount());
        assertEquals(0, competition.adapter.getItemViewType(0));

        // Clicking the Blues row opens TeamDetailsActivity for team 101 and passes every team id
        // of the list, 100 and 101, for paging.
        list.getChildAt(2).performClick();
        Intent details = shadowOf(competition).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra(Navigator.EXTRA_ID, 0));
        assertArrayEquals(new int[]{100, 101}, details.getIntArrayExtra(Navigator.EXTRA_IDS));
    }

    @Test
    public void teamDetailsShowTheTeamAndMoveThroughTheIds() {
        Navigator.open(host, TeamDetailsActivity.class, 100, new int[]{100, 101});
        TeamDetailsActivity team = open(TeamDetailsActivity.class);
        assertEquals("Reds", team.mTeamName.getText().toString());
        assertEquals("Premier", ((TextView) team.mLeaguesContainer.getChildAt(0)).getText().toString());
        TeamStatisticView stats = (TeamStatisticView) team.mStatsView.getChildAt(0);
        assertEquals("5", stats.winView.getText().toString());
        assertEquals("All matches", stats.titleView.getText().toString());
        // Each result puts the team on its home or away side: home_away 1 gives "Reds 2 : 1
        // Blues", and home_away 0 puts Reds second.
        assertEquals(List.of("Reds 2 : 1 Blues", "Blues 3 : 0 Reds"), texts(team.mResultsView.results));
        // Checking the away choice keeps only results with home_away 0.
        team.mResultsView.choice.check(R.id.away);
        assertEquals(List.of("Blues 3 : 0 Reds"), texts(team.mResultsView.results));

        // At the first id, previous leaves the team unchanged. Next moves to 101 and disables the
        // next button at the last id, and a further nextOnClick stays on Blues.
        team.previousOnClick();
        assertEquals("Reds", team.mTeamName.getText().toString());
        team.mNext.performClick();
        assertEquals("Blues", team.mTeamName.getText().toString());
        assertFalse(team.mNext.isEnabled());
        team.nextOnClick();
        assertEquals("Blues", team.mTeamName.getText().toString());
        // Blues has no seeded teams_results, so its results list is empty after the switch.
        assertEquals(0, team.mResultsView.results.getChildCount());
    }

    @Test
    public void matchDetailsShowHeaderAndNewsAlertsInOrder() {
        Navigator.openMatchDetails(host, 3, new int[]{3, 4});
        MatchDetailsActivity match = open(MatchDetailsActivity.class);
        assertEquals("Reds", ((TextView) match.findViewById(R.id.home_team)).getText().toString());
        assertEquals("Premier", ((TextView) match.findViewById(R.id.league_name)).getText().toString());
        // News items appear in the order they were inserted.
        assertEquals(List.of("Keeper back", "Four away wins"), texts(laidOut(match)));
    }

    @Test
    public void subscribeShowsTheMissingSubscription() {
        Navigator.openSubscribe(host);
        InfoSubscribeActivity subscribe = open(InfoSubscribeActivity.class);
        // No subscription is set up in this test, so the screen shows the missing-subscription
        // message.
        assertEquals("You have no VIP subscription", ((TextView) subscribe.findViewById(R.id.vip_message)).getText().toString());
    }
}
