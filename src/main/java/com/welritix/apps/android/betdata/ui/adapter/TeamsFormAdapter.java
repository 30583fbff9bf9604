/*
 * Displays a list that mixes group headers with team form rows. getItemViewType returns 0 for a
 * GroupItem and 2 for anything else. onCreateViewHolder inflates the header layout for 0 and the
 * team form layout for every other type, and onBindViewHolder casts both holder and item by that
 * same type. Team rows show position, name, the last results, and, where the row layout has them,
 * points and goals (for and against). Rows with a goal-difference view show the difference with a
 * separate format for positive values, and rows with a form bar get one fed with the count of
 * recent results and the points.
 */
package com.welritix.apps.android.betdata.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.component.LastMatchResultsView;
import com.welritix.apps.android.betdata.ui.component.TeamFormBarView;

import app.sports.core.android.base.model.GroupItem;
import app.sports.core.android.base.model.ListItem;
import app.sports.core.android.base.model.TeamFormItem;
import app.sports.core.android.base.ui.adapter.BaseListAdapter;
import app.sports.core.android.base.ui.adapter.holder.BaseViewHolder;

public class TeamsFormAdapter extends BaseListAdapter<ListItem> {

    public TeamsFormAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null items list yields null, which is not a GroupItem, so the type is 2; a GroupItem
        // gives 0 and a TeamFormItem gives 2.
        return (items != null ? items.get(position) : null) instanceof GroupItem ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        ListItem item = items != null ? items.get(position) : null;

        int type = getItemViewType(position);
        // The type is worked out from the item again so the casts below match the holder built in
        // onCreateViewHolder.
        if (type == 0) {
            GroupHeaderViewHolder groupHolder = (GroupHeaderViewHolder) holderBase;
            GroupItem itemGroup = (GroupItem) item;
            groupHolder.title.setText(itemGroup.title);
        } else if (type == 2) {
            ViewHolder holder = (ViewHolder) holderBase;
            // Every item that is not a GroupItem is cast to TeamFormItem; any other ListItem kind
            // would throw ClassCastException.
            TeamFormItem itemTeamStanding = (TeamFormItem) item;
            holder.position.setText(String.valueOf(itemTeamStanding.position));
            holder.teamName.setText(itemTeamStanding.teamName);
            // points, goals and goalsDiff come from optional bindings and stay null when the row
            // layout lacks those ids.
            if (holder.points != null) {
                holder.points.setText(String.valueOf(itemTeamStanding.points));
            }
            if (holder.goals != null) {
                // Goals for 12 and against 7 print as "12-7".
                holder.goals.setText(String.format("%s-%s", itemTeamStanding.goalsFor, itemTeamStanding.goalsAgainst));
            }
            holder.lastResults.setLastResults(itemTeamStanding.lastResults);
            if (holder.pointsBar != null) {
                // total is the number of comma-separated entries in lastResults: "a,b,c" gives 3,
                // and an empty or null string gives 0. Because split drops trailing empty strings,
                // "a,b," gives 2.
                int total = 0;
                if (!TextUtils.isEmpty(itemTeamStanding.lastResults)) {
                    total = itemTeamStanding.lastResults.split(",").length;
                }
                holder.pointsBar.setFormData(total, itemTeamStanding.points);
            }
            if (holder.goalsDiff != null) {
                // Only strictly positive differences use the positive format; zero and negatives
                // use the plain one.
                if (itemTeamStanding.goalsDiff > 0) {
                    holder.goalsDiff.setText(context.getString(R.string.fmt_goals_diff_positive, itemTeamStanding.goalsDiff));
                } else {
                    holder.goalsDiff.setText(context.getString(R.string.fmt_goals_diff, itemTeamStanding.goalsDiff));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the header layout; any other value, including 2, gets the team form row with
        // the adapter's listener.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_header, parent, false);
            return new GroupHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_team_form, parent, false);
        return new ViewHolder(view, listener);
    }

    /**
     * Fields are filled by ButterKnife.bind through TeamsFormAdapter$ViewHolder_ViewBinding;
     * points, goals and goalsDiff may remain null.
     */
    public static class ViewHolder extends BaseViewHolder {

        public TextView position;

        public ImageView teamLogo;

        public TextView teamName;

        public TextView points;

        public LastMatchResultsView lastResults;

        public TextView goals;

        public TeamFormBarView pointsBar;

        public TextView goalsDiff;

        public View tutorialWrapper;

        public ViewHolder(View itemView, BaseListAdapter.ItemListener cl) {
            super(itemView, cl);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public GroupHeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView, since itemView is cast
            // directly.
            title = (TextView) itemView;
        }
    }
}
