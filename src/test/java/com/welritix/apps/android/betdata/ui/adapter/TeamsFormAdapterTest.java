/*
 * Checks how TeamsFormAdapter turns a mixed list of group headers and team form items into rows. A
 * GroupItem gets view type 0 and a TeamFormItem gets 2. Each team row shows text for goals, goal
 * difference, points and last results. The second test builds a row by hand without a points text
 * view, to show that binding tolerates the missing optional view and still passes points to the
 * bar.
 */
package com.welritix.apps.android.betdata.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.component.LastMatchResultsView;
import com.welritix.apps.android.betdata.ui.component.TeamFormBarView;

import app.sports.core.android.base.model.GroupItem;
import app.sports.core.android.base.model.ListItem;
import app.sports.core.android.base.model.TeamFormItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeamsFormAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * goalsDiff is kept equal to goalsFor minus goalsAgainst, and every item has the same three
     * last results.
     */
    private static TeamFormItem team(int goalsFor, int goalsAgainst) {
        TeamFormItem item = new TeamFormItem();
        item.position = 1;
        item.teamName = "Reds";
        item.points = 7;
        item.goalsFor = goalsFor;
        item.goalsAgainst = goalsAgainst;
        item.goalsDiff = goalsFor - goalsAgainst;
        item.lastResults = "W,D,L";
        return item;
    }

    /**
     * Does what RecyclerView does: create the holder for the position's view type, then bind it.
     * The cast throws ClassCastException if the position holds a header.
     */
    private TeamsFormAdapter.ViewHolder bind(TeamsFormAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (TeamsFormAdapter.ViewHolder) holder;
    }

    @Test
    public void headersAndTeamRowsBindTheirFigures() {
        TeamsFormAdapter adapter = new TeamsFormAdapter(activity);
        adapter.items = Arrays.<ListItem>asList(new GroupItem("Group A"), team(12, 5), team(2, 5), team(4, 4));
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(header, 0);
        assertEquals("Group A", ((TeamsFormAdapter.GroupHeaderViewHolder) header).title.getText().toString());

        TeamsFormAdapter.ViewHolder row = bind(adapter, 1);
        assertEquals("Reds", row.teamName.getText().toString());
        // Goals read for-against, and a positive difference gets a plus sign: 12 and 5 give "12-5"
        // and "+7", 2 and 5 give "-3", and 4 and 4 give "0" with no sign.
        assertEquals("12-5", row.goals.getText().toString());
        assertEquals("+7", row.goalsDiff.getText().toString());
        assertEquals("7", row.points.getText().toString());
        // "W,D,L" counts as three matches for the points bar and yields three child views in the
        // last results view.
        assertEquals(3, row.pointsBar.numOfMatches);
        assertEquals(3, row.lastResults.getChildCount());
        assertEquals("-3", bind(adapter, 2).goalsDiff.getText().toString());
        assertEquals("0", bind(adapter, 3).goalsDiff.getText().toString());
    }

    @Test
    public void rowWithoutOptionalFiguresStillBinds() {
        LinearLayout row = new LinearLayout(activity);
        // Only position and teamName text views are created, with no points, goals or goalsDiff
        // views, which is why holder.points is null.
        int[] ids = {R.id.position, R.id.teamName};
        for (int id : ids) {
            TextView text = new TextView(activity);
            text.setId(id);
            row.addView(text);
        }
        ImageView logo = new ImageView(activity);
        logo.setId(R.id.teamLogo);
        row.addView(logo);
        LastMatchResultsView results = new LastMatchResultsView(activity, null);
        results.setId(R.id.last_match_results);
        row.addView(results);
        TeamFormBarView bar = new TeamFormBarView(activity, null);
        bar.setId(R.id.points_bar);
        row.addView(bar);
        View wrapper = new View(activity);
        wrapper.setId(R.id.tutorial_wrapper);
        row.addView(wrapper);

        TeamsFormAdapter adapter = new TeamsFormAdapter(activity);
        adapter.items = Arrays.<ListItem>asList(team(12, 5));
        TeamsFormAdapter.ViewHolder holder = new TeamsFormAdapter.ViewHolder(row, null);
        assertNull(holder.points);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Reds", holder.teamName.getText().toString());
        // Even with the points text missing, binding still sets the bar's points to the item's 7.
        assertEquals(7, bar.points);
    }
}
