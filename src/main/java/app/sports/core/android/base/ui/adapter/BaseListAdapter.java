/*
 * Common base for list adapters: it keeps the context for inflating rows, the item list, and a
 * click listener that subclasses hand to their row holders.
 */
package app.sports.core.android.base.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items shown in a RecyclerView; row clicks go to the listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemListener {
        void onItemClick(View view, int position);
    }

    public final Context context;
    /**
     * May be null, and then the adapter reports no rows.
     */
    public List<T> items;
    /**
     * Read when rows are created, so it has to be set before the first layout to reach every row.
     */
    public ItemListener listener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
