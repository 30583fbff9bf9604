/*
 * Fills a competition screen from the content provider. One query reads the league name; a second
 * reads its form table, sorted by group and position, and flattens it into a list where a group
 * header comes before each run of teams. The same flat list feeds both the adapter and the click
 * handler. A parallel list of team ids, with headers left out, is handed to the team screen so it
 * can page through the table.
 */
package com.welritix.apps.android.betdata.ui.competition;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.data.database.BetStatsContract;
import com.welritix.apps.android.betdata.ui.adapter.TeamsFormAdapter;
import com.welritix.apps.android.betdata.ui.teams.TeamDetailsActivity;

import app.sports.core.android.base.model.GroupItem;
import app.sports.core.android.base.model.ListItem;
import app.sports.core.android.base.model.TeamFormItem;
import app.sports.core.android.base.ui.BaseActivity;
import b.y.Utils;
import d.c.d.d0.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A competition: its name and its form table, a header for each group; a team opens its details.
 */
public class CompetitionActivity extends BaseActivity {

    public TeamsFormAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        // The league id comes from the intent; with no extra it is 0, and that path segment is
        // queried as is.
        Uri league = BetStatsContract.Leagues.CONTENT_URI.buildUpon()
                .appendPath(String.valueOf(getIntent().getIntExtra(Navigator.EXTRA_ID, 0))).build();
        try (Cursor c = getContentResolver().query(league, new String[]{"league_name"}, null, null, null)) {
            if (c.moveToFirst()) {
                ((TextView) findViewById(R.id.league_name)).setText(c.getString(0));
            }
        }

        List<ListItem> items = new ArrayList<>();
        List<Integer> teamIds = new ArrayList<>();
        String group = null;
        // The forms URI nests under the league URI, so it always carries the same id.
        Uri forms = league.buildUpon().appendPath("forms").appendPath(BetStatsContract.getTypeName(1)).build();
        // Sorting by group_name first keeps each group's rows together; without it a group could
        // come back in pieces and get a header for each piece.
        try (Cursor c = getContentResolver().query(forms, new String[]{"team_id", "team_name", "group_name", "position",
                "points", "goals_for", "goals_against", "goals_diff", "last_results"}, null, null, "group_name, position")) {
            while (c.moveToNext()) {
                // String.valueOf turns a null group name into the text "null", so null groups
                // compare without failing and share one header. The isEmpty check makes sure the
                // first row always gets a header.
                if (items.isEmpty() || !String.valueOf(c.getString(2)).equals(group)) {
                    group = String.valueOf(c.getString(2));
                    items.add(new GroupItem(group));
                }
                TeamFormItem item = new TeamFormItem();
                item.teamId = c.getInt(0);
                item.teamName = c.getString(1);
                item.position = c.getInt(3);
                item.points = c.getInt(4);
                item.goalsFor = c.getInt(5);
                item.goalsAgainst = c.getInt(6);
                item.goalsDiff = c.getInt(7);
                item.lastResults = c.getString(8);
                items.add(item);
                // teamIds stays in table order without headers, e.g. items [GroupA, t5, t8,
                // GroupB, t2] give ids [5, 8, 2].
                teamIds.add(item.teamId);
            }
        }
        adapter = new TeamsFormAdapter(this);
        adapter.items = items;
        int[] ids = Utils.toIntArray(teamIds);
        // position indexes items with headers included, so it matches the row clicked; ids is
        // built once, before any click.
        adapter.listener = (view, position) -> Navigator.open(this, TeamDetailsActivity.class,
                ((TeamFormItem) items.get(position)).teamId, ids);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
