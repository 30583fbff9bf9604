/*
 * Binds a news alert row's holder to its text view and releases it again. The constructor looks
 * the view up in the row, and unbind drops both references so the holder no longer points into the
 * layout.
 */
package com.welritix.apps.android.betdata.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.welritix.apps.android.betdata.R;

/**
 * Binds the news alert holder's text view by its id.
 */
public class MatchDetailsNewsAlertsAdapter$NewsAlertsViewHolder_ViewBinding implements Unbinder {
  public MatchDetailsNewsAlertsAdapter.NewsAlertsViewHolder target;

  public MatchDetailsNewsAlertsAdapter$NewsAlertsViewHolder_ViewBinding(MatchDetailsNewsAlertsAdapter.NewsAlertsViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row has no view with this id, or if that view is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchDetailsNewsAlertsAdapter.NewsAlertsViewHolder target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
