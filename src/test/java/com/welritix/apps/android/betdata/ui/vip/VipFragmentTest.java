/*
 * Checks the VIP tab of MainActivity against a TipsServer that serves the rows of a data file on a
 * local port. Each test starts its own server and points the API URL at it before any activity is
 * built, then stops it afterwards. Replies arrive on server threads, so await alternates short
 * real sleeps with running the main looper until a condition holds. The server's request list lets
 * the tests assert the exact URLs and their order, and click lays the list out first so that the
 * rows have view holders.
 */
package com.welritix.apps.android.betdata.ui.vip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.MainActivity;
import com.welritix.apps.android.betdata.ui.competition.CompetitionActivity;
import com.welritix.apps.android.betdata.ui.matchdetails.InfoSubscribeActivity;
import com.welritix.apps.android.betdata.ui.matchdetails.MatchDetailsActivity;

import app.AppSettings;
import app.model.CompetitionItem;
import app.model.MatchItem;
import app.model.ResultItem;
import d.c.d.d0.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import tipsserver.TipsServer;

@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {

    private TipsServer server;
    /**
     * Set by openVip, which builds a new activity on every call; the tests read the intents
     * started from it.
     */
    private MainActivity main;

    /**
     * A new server per test listens on a free port; its URL is stored before MainActivity is
     * built, so the fragment's first query goes to it.
     */
    @Before
    public void startServer() throws Exception {
        server = new TipsServer(TipsServer.DATA);
        AppSettings.instance.setApiUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs at most 250 rounds: a 20 ms sleep gives the server threads time to answer, then 100 ms
     * of main-looper time runs the posted callbacks, so it waits about 5 s of wall time. The last
     * check turns a timeout into an assertion failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Tab 3 holds the VIP fragment inside tab_container; the helper returns once the adapter has
     * at least one row.
     */
    private VipFragment openVip() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        VipFragment vip = (VipFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_container);
        await(() -> vip.adapter.getItemCount() > 0);
        return vip;
    }

    /**
     * Returns the same fragment so calls can be chained, as in chooseTab(chooseTab(vip, 1), 0).
     */
    private VipFragment chooseTab(VipFragment vip, int tab) throws InterruptedException {
        vip.tabLayout.getTabAt(tab).select();
        await(() -> vip.adapter.getItemCount() > 0);
        return vip;
    }

    /**
     * Unspecified measure specs followed by a fixed 480 by 2000 layout make the RecyclerView bind
     * its rows; before layout, findViewHolderForAdapterPosition gives null.
     */
    private void click(VipFragment vip, int position) {
        vip.recyclerView.measure(0, 0);
        vip.recyclerView.layout(0, 0, 480, 2000);
        vip.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A hidden message gives null, so await(message != null) waits until one is shown.
     */
    private static String message(VipFragment vip) {
        TextView message = vip.requireView().findViewById(R.id.message);
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    @Test
    public void matchesListUnderTheirCompetitionAndTheBannerTellsTheSubscription() throws Exception {
        VipFragment vip = openVip();
        // Five items: the competition header, then its matches under it.
        assertEquals(5, vip.adapter.getItemCount());
        assertEquals("England - Premier League", ((CompetitionItem) vip.adapter.items.get(0)).name);
        assertEquals("Blues", ((MatchItem) vip.adapter.items.get(1)).awayName);
        assertEquals(0, ((MatchItem) vip.adapter.items.get(2)).homeCount);
        // The matches query asks ascending and logged out.
        assertEquals("/matches?type=vip&mode=all&asc=true&login=false", server.requests.get(0));
        assertEquals("You have no VIP subscription", vip.vipMessage.getText().toString());

        // commit writes synchronously, so the next activity built by openVip already sees the VIP
        // flag.
        AppSettings.instance.prefs.edit().putBoolean("vip", true).commit();
        vip = openVip();
        assertEquals("Your VIP subscription is active", vip.vipMessage.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.win), ((ColorDrawable) vip.vipGroup.getBackground()).getColor());
    }

    @Test
    public void resultTabsAskForTheirTypeAndComeBackInANewFragment() throws Exception {
        // Tab 1 is the first result type; its request goes second, after the initial matches
        // request.
        VipFragment vip = chooseTab(openVip(), 1);
        assertEquals("/results?type=vip&mode=all&asc=false", server.requests.get(1));
        // latest first; a tip is won when it came true, a draw tip by any draw
        assertEquals(false, ((ResultItem) vip.adapter.items.get(1)).won);
        assertEquals(true, ((ResultItem) vip.adapter.items.get(3)).won);
        // Tab 2 asks for draw results, which give 4 items.
        chooseTab(vip, 2);
        assertEquals("/results?type=draws&mode=all&asc=false", server.requests.get(2));
        assertEquals(4, vip.adapter.getItemCount());
        assertEquals(true, ((ResultItem) vip.adapter.items.get(3)).won);

        // A new activity comes back on tab 2, so the choice outlives the activity.
        vip = openVip();
        assertEquals(2, vip.selectedTab);
        assertEquals(2, vip.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void aLateMatchesAnswerLeavesTheResultsTabAlone() throws Exception {
        // The default handler is replaced by one that answers each exchange on its own thread and
        // holds /matches until the latch opens, so the results answer comes first and the matches
        // answer arrives late.
        CountDownLatch matchesHeld = new CountDownLatch(1);
        server.server.removeContext("/");
        server.server.createContext("/", exchange -> new Thread(() -> {
            try {
                if (exchange.getRequestURI().getPath().equals("/matches")) {
                    matchesHeld.await();
                }
                server.answer(exchange);
            } catch (Exception e) {
                // the app let the request go
            }
        }).start());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        VipFragment vip = chooseTab((VipFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab_container), 1);

        matchesHeld.countDown();
        // The server records a request only when it answers, so a count of 2 means the held
        // matches request has now been answered too.
        await(() -> server.requests.size() == 2);
        // Runs the main looper for about a second more so that the late matches reply can be
        // delivered before item 1 is checked.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(vip.adapter.items.get(1) instanceof ResultItem);
    }

    @Test
    public void aNewViewOfTheSameFragmentShowsTheList() throws Exception {
        VipFragment vip = openVip();
        // Detaching and attaching destroy and rebuild the fragment's view; the new RecyclerView
        // must get the same adapter, still holding 5 rows.
        main.getSupportFragmentManager().beginTransaction().detach(vip).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(vip).commitNow();
        await(() -> vip.recyclerView.getAdapter() == vip.adapter && vip.adapter.getItemCount() == 5);
    }

    @Test
    public void refreshAsksAgainAndMessagesKeepTheRows() throws Exception {
        VipFragment vip = openVip();
        // Going to tab 1 and back to tab 0 gives only two requests in all, so coming back to the
        // matches did not query again.
        chooseTab(chooseTab(vip, 1), 0);
        assertEquals(2, server.requests.size());

        // Emptying the server's rows makes every later answer an empty list.
        server.rows.clear();
        vip.onRefresh();
        await(() -> message(vip) != null);
        assertEquals(3, server.requests.size());
        assertEquals("No VIP matches for now.", message(vip));
        // Neither the empty answer nor the failed connection replaces the 5 rows already shown.
        assertEquals(5, vip.adapter.getItemCount());

        // With the server stopped, the refresh button's request cannot connect.
        server.stop();
        vip.refresh.performClick();
        await(() -> "No connection to the tips server. Pull to try again.".equals(message(vip)));
        assertEquals(5, vip.adapter.getItemCount());
    }

    @Test
    public void clicksOpenSubscribeMatchDetailsOrTheCompetition() throws Exception {
        VipFragment vip = openVip();
        // Logged out, the VIP match at position 2 opens the subscription screen, and the details
        // started from position 1 get the ids 1 and 3 only.
        click(vip, 2);
        assertEquals(InfoSubscribeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(vip, 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertArrayEquals(new int[]{1, 3}, details.getIntArrayExtra(Navigator.EXTRA_IDS));

        // No reload happens between the two clicks, so the login setting is read when the click
        // happens.
        AppSettings.instance.prefs.edit().putBoolean("logged_in", true).commit();
        click(vip, 2);
        details = shadowOf(main).getNextStartedActivity();
        assertEquals(2, details.getIntExtra(Navigator.EXTRA_ID, 0));
        assertArrayEquals(new int[]{1, 2, 3}, details.getIntArrayExtra(Navigator.EXTRA_IDS));

        // On the results tab, position 2 opens its competition, id 10, with the ids 20 and 10.
        click(chooseTab(vip, 1), 2);
        Intent competition = shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionActivity.class.getName(), competition.getComponent().getClassName());
        assertEquals(10, competition.getIntExtra(Navigator.EXTRA_ID, 0));
        assertArrayEquals(new int[]{20, 10}, competition.getIntArrayExtra(Navigator.EXTRA_IDS));

        // the binding's listeners take one click until the main thread runs again
        vip.requireView().findViewById(R.id.subscriptions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InfoSubscribeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each button is followed by idling, because of the listener rule noted above.
        vip.requireView().findViewById(R.id.archive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent archive = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, archive.getAction());
        // The archive button opens a web page through a plain view intent.
        assertEquals("https://www.sports-tips.example/vip-tips/", archive.getDataString());
    }
}
