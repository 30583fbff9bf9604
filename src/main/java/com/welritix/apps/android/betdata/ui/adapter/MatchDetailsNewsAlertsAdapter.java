/*
 * Abstract list adapter that binds NewsAlert items into NewsAlertsViewHolder rows by putting each
 * alert's text into the row's text view; subclasses supply the holders.
 */
package com.welritix.apps.android.betdata.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.sports.core.android.base.api.model.NewsAlert;
import app.sports.core.android.base.ui.adapter.BaseListAdapter;
import app.sports.core.android.base.ui.adapter.holder.BaseViewHolder;

public abstract class MatchDetailsNewsAlertsAdapter extends BaseListAdapter<NewsAlert> {

    public MatchDetailsNewsAlertsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder to be a NewsAlertsViewHolder; any other holder type
        // throws ClassCastException.
        NewsAlertsViewHolder vh = (NewsAlertsViewHolder) holder;
        vh.text.setText(items.get(position).text);
    }

    public static class NewsAlertsViewHolder extends BaseViewHolder {

        public TextView text;

        public NewsAlertsViewHolder(View itemView, BaseListAdapter.ItemListener cl) {
            super(itemView, cl);
            // Binding runs after super so the view fields are looked up in the row that was just
            // passed in.
            ButterKnife.bind(this, itemView);
        }
    }

}
