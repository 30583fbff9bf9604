/*
 * Binds ResultItem rows to a single layout through ResultHolder. The holder finds the team and
 * score text views once per row view, so binding only sets their text.
 */
package app.ui.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;

import app.model.ResultItem;
import app.sports.core.android.base.ui.adapter.BaseListAdapter;
import app.sports.core.android.base.ui.adapter.holder.BaseViewHolder;

/**
 * Results, a row each: the teams and the score.
 */
public class ResultsAdapter extends BaseListAdapter<ResultItem> {

    public ResultsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the inherited listener field, which is read as each holder is created.
        return new ResultHolder(LayoutInflater.from(context).inflate(R.layout.list_item_result, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultItem item = items.get(position);
        // This cast holds because onCreateViewHolder only ever creates ResultHolder.
        ResultHolder resultHolder = (ResultHolder) holder;
        resultHolder.infoView.setText(item.homeName + " - " + item.awayName);
        // A plain score, for example 2 : 1; unlike VipAdapter, this row shows no tip and no win or
        // loss colour.
        resultHolder.resultView.setText(item.homeGoals + " : " + item.awayGoals);
    }

    /**
     * Static, so it keeps no reference to the adapter; both view lookups happen once, here.
     */
    public static class ResultHolder extends BaseViewHolder {
        public final TextView infoView;
        public final TextView resultView;

        public ResultHolder(View itemView, ItemListener listener) {
            super(itemView, listener);
            infoView = itemView.findViewById(R.id.info);
            resultView = itemView.findViewById(R.id.result);
        }
    }
}
