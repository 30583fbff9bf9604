/*
 * Attaches a click listener to the row view only when a listener is given, so rows without one do
 * not take clicks here.
 */
package app.sports.core.android.base.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sports.core.android.base.ui.adapter.BaseListAdapter;

/**
 * A row that hands its clicks, with its position, to the adapter's listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView, BaseListAdapter.ItemListener listener) {
        super(itemView);
        if (listener != null) {
            // The position is read at click time, so it reflects moves since binding; it is
            // RecyclerView.NO_POSITION while an adapter update is pending.
            itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }
}
