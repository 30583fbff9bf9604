/*
 * Shows a mixed list of FeedItem rows and picks the layout from each item's class. A
 * CompetitionItem is a single TextView showing its name. A MatchItem shows its time and teams plus
 * a TipstersBarView fed with its counts and percentages. Any other item is bound as a ResultItem
 * with its teams, an optional tip and a coloured score. The login state is read from the app's
 * session on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.component.TipstersBarView;

import app.App;
import app.model.CompetitionItem;
import app.model.FeedItem;
import app.model.MatchItem;
import app.model.ResultItem;
import app.sports.core.android.base.ui.adapter.BaseListAdapter;
import app.sports.core.android.base.ui.adapter.holder.BaseViewHolder;

/**
 * The VIP lists: competition headers (type 0), matches with the tipsters' bar (type 1) and
 * results with their tip (type 2). A VIP-only match's bar is locked while the user is logged out.
 */
public class VipAdapter extends BaseListAdapter<FeedItem> {

    /**
     * Indexed by view type, so the order must match getItemViewType: 0 for header, 1 for match, 2
     * for result.
     */
    public static final int[] LAYOUTS = {R.layout.list_item_group_header, R.layout.list_item_vip_match, R.layout.list_item_result};

    public boolean showTitles;
    /**
     * This listener, not the inherited listener field, is the one passed to holders, and it must
     * be set before rows are created.
     */
    public ItemListener onItemClickListener;

    public VipAdapter(Context context) {
        super(context);
    }

    public void clear() {
        // With the list set to null, getItemCount returns 0.
        items = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        FeedItem item = items.get(position);
        // Every item that is neither a header nor a match becomes type 2 and is cast to ResultItem
        // when bound, so any other FeedItem type would throw ClassCastException.
        return item instanceof CompetitionItem ? 0 : item instanceof MatchItem ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(LAYOUTS[viewType], parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem item = items.get(position);
        View view = holder.itemView;
        // The header layout's root view must be a TextView, because it is cast directly.
        if (item instanceof CompetitionItem) {
            ((TextView) view).setText(((CompetitionItem) item).name);
        } else if (item instanceof MatchItem) {
            MatchItem match = (MatchItem) item;
            ((TextView) view.findViewById(R.id.info)).setText(match.time + "  " + match.homeName + " - " + match.awayName);
            TipstersBarView bar = view.findViewById(R.id.tipsters_bar);
            // showTitles is copied into each bar on bind, so a change shows only after the rows
            // are bound again.
            bar.showTopBubbles = showTitles;
            // Locked only when the match is VIP-only and the session is logged out; vipOnly true
            // while logged out locks the bar, and vipOnly false never does.
            bar.setIsLocked(match.vipOnly && !App.appComponent.session().isLoggedIn());
            bar.setCounts(match.homeCount, match.drawCount, match.awayCount);
            bar.setPercentages(match.homePercent, match.drawPercent, match.awayPercent);
            // Called last, once the lock, counts and percentages are all set on the bar.
            bar.refresh();
        } else {
            ResultItem result = (ResultItem) item;
            ((TextView) view.findViewById(R.id.info)).setText(result.homeName + " - " + result.awayName
                    + (result.tip == null ? "" : "  (" + result.tip + ")"));
            TextView score = view.findViewById(R.id.result);
            score.setText(result.homeGoals + " : " + result.awayGoals);
            // The win colour when won is true, and the loss colour otherwise, which includes
            // results whose won was never set.
            score.setTextColor(ContextCompat.getColor(context, result.won ? R.color.win : R.color.loss));
        }
    }
}
