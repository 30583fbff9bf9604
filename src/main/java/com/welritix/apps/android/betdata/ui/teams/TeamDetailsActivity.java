/*
 * Shows one team at a time from a list of team ids. onCreate binds the views, finds the starting
 * team's place in the list and sets up the next-matches list; showTeam then reloads everything for
 * ids[index]. Previous and next change index and call showTeam again, so index and ids are the
 * state every reload reads. Each reload runs four queries under the team URI and clears each view
 * before refilling it, so rows from different teams never mix.
 */
package com.welritix.apps.android.betdata.ui.teams;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.data.database.BetStatsContract;
import com.welritix.apps.android.betdata.ui.component.HomeAllAwayView;
import com.welritix.apps.android.betdata.ui.component.StatChartsView;

import app.core.common.base.shared.model.TeamStatistics;
import app.sports.core.android.base.ui.BaseActivity;
import d.c.d.d0.Navigator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A team: its name, next matches, statistics, results and leagues; previous and next move
 * through the teams of the list it was opened from.
 */
public class TeamDetailsActivity extends BaseActivity {

    /**
     * Titles are picked by stats_type modulo three, e.g. type 4 gives 4 % 3 = 1, the home title.
     */
    public static final int[] STATS_TITLES = {R.string.stats_all, R.string.stats_home, R.string.stats_away};

    public Unbinder unbinder;

    public RecyclerView mNextMatchesRecyclerView;
    public StatChartsView mStatsView;
    public HomeAllAwayView mResultsView;
    public LinearLayout mLeaguesContainer;
    public TextView mTeamName;
    public AppCompatImageButton mPrevious;
    public AppCompatImageButton mNext;

    /**
     * ids is the list to page through and index the position of the team shown. Only
     * previousOnClick and nextOnClick move index, and only within 0 to ids.length - 1.
     */
    public int[] ids;
    public int index;
    /**
     * Shared with the adapter below, which reads it directly; showTeam refills it and then
     * notifies the adapter.
     */
    public final List<String> nextMatches = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);
        // The bound fields are set here, so nothing may use them before this call.
        unbinder = ButterKnife.bind(this);

        int teamId = getIntent().getIntExtra(Navigator.EXTRA_ID, 0);
        ids = getIntent().getIntArrayExtra(Navigator.EXTRA_IDS);
        // Without a list, the team alone forms one, and both arrows end up disabled.
        if (ids == null) {
            ids = new int[]{teamId};
        }
        // Finds the team in the list, e.g. ids [7, 3, 9] and id 3 give index 1. If the id is
        // absent, the loop stops at the last index instead of running past the end.
        while (index < ids.length - 1 && ids[index] != teamId) {
            index++;
        }
        mNextMatchesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a plain one-line text built in showTeam; the adapter keeps no copy of its
        // own.
        mNextMatchesRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(nextMatches.get(position));
            }

            @Override
            public int getItemCount() {
                return nextMatches.size();
            }
        });
        showTeam();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view references once the activity is gone.
        unbinder.unbind();
    }

    public void previousOnClick() {
        if (index > 0) {
            index--;
            showTeam();
        }
    }

    public void nextOnClick() {
        if (index < ids.length - 1) {
            index++;
            showTeam();
        }
    }

    public final void showTeam() {
        Uri team = BetStatsContract.BASE_CONTENT_URI.buildUpon().appendPath("teams").appendPath(String.valueOf(ids[index])).build();
        mPrevious.setEnabled(index > 0);
        mNext.setEnabled(index < ids.length - 1);
        try (Cursor c = getContentResolver().query(team, new String[]{"team_name"}, null, null, null)) {
            mTeamName.setText(c.moveToFirst() ? c.getString(0) : null);
        }

        // A LinkedHashSet drops repeated leagues and keeps first-seen order: leagues of upcoming
        // matches come first, then those found only in past results.
        Set<String> leagues = new LinkedHashSet<>();
        nextMatches.clear();
        try (Cursor c = getContentResolver().query(team.buildUpon().appendPath("teams_next_matches").build(),
                new String[]{"home_team_name", "away_team_name", "match_time", "league_name"}, null, null, "match_time")) {
            while (c.moveToNext()) {
                // Each row reads the time, then the home and away names, as "<time>  A - B"; rows
                // come sorted by match_time.
                nextMatches.add(c.getString(2) + "  " + c.getString(0) + " - " + c.getString(1));
                leagues.add(c.getString(3));
            }
        }
        mNextMatchesRecyclerView.getAdapter().notifyDataSetChanged();

        mStatsView.removeAllViews();
        try (Cursor c = getContentResolver().query(team.buildUpon().appendPath("teams_stats").build(), new String[]{"stats_type",
                "wins", "draws", "losses", "over", "under", "goals_01", "goals_23", "goals_46"}, null, null, "stats_type")) {
            while (c.moveToNext()) {
                TeamStatistics stats = new TeamStatistics();
                stats.wins = c.getInt(1);
                stats.draws = c.getInt(2);
                stats.losses = c.getInt(3);
                stats.over = c.getInt(4);
                stats.under = c.getInt(5);
                stats.goals01 = c.getInt(6);
                stats.goals23 = c.getInt(7);
                stats.goals46 = c.getInt(8);
                mStatsView.addStatistics(STATS_TITLES[c.getInt(0) % STATS_TITLES.length], stats);
            }
        }

        mResultsView.clear();
        try (Cursor c = getContentResolver().query(team.buildUpon().appendPath("teams_results").build(), new String[]{"home_team_name",
                "away_team_name", "team_goals", "opponent_goals", "home_away", "league_name"}, null, null, "match_time DESC")) {
            while (c.moveToNext()) {
                boolean home = c.getInt(4) == 1;
                // The home side is always written first, so the team's goals lead at home and the
                // opponent's lead away. For example, the team playing away at A and winning 2 to 1
                // gives "A 1 : 2 B". A home_away value of 1 marks a home game.
                mResultsView.addResult(home, home ? c.getString(0) + " " + c.getInt(2) + " : " + c.getInt(3) + " " + c.getString(1)
                        : c.getString(1) + " " + c.getInt(3) + " : " + c.getInt(2) + " " + c.getString(0));
                leagues.add(c.getString(5));
            }
        }

        mLeaguesContainer.removeAllViews();
        for (String league : leagues) {
            TextView name = new TextView(this);
            name.setText(league);
            name.setPadding(0, 0, 24, 0);
            mLeaguesContainer.addView(name);
        }
    }
}
