/*
 * Looks up the team details views by id and stores them in the activity's fields, then wires the
 * previous and next buttons to the activity's previousOnClick and nextOnClick. The constructor
 * does all the binding at once, and unbind reverses it by nulling those fields and detaching both
 * click listeners. The two button views are also kept in this binding, because unbind still needs
 * them after the activity's fields are cleared. A binding can be unbound only once.
 */
package com.welritix.apps.android.betdata.ui.teams;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.component.HomeAllAwayView;
import com.welritix.apps.android.betdata.ui.component.StatChartsView;

public class TeamDetailsActivity_ViewBinding implements Unbinder {
  public TeamDetailsActivity target;

  public View previousView;

  public View nextView;

  /**
   * Each required lookup throws, naming the described field, if the id is missing from source or
   * the view has another type. A layout change therefore fails here at bind time rather than later
   * as a null field.
   */
  public TeamDetailsActivity_ViewBinding(final TeamDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mNextMatchesRecyclerView = Utils.findRequiredViewAsType(source, R.id.next_matches, "field 'mNextMatchesRecyclerView'", RecyclerView.class);
    target.mStatsView = Utils.findRequiredViewAsType(source, R.id.stats_view, "field 'mStatsView'", StatChartsView.class);
    target.mResultsView = Utils.findRequiredViewAsType(source, R.id.results_view, "field 'mResultsView'", HomeAllAwayView.class);
    target.mLeaguesContainer = Utils.findRequiredViewAsType(source, R.id.leagues_container, "field 'mLeaguesContainer'", LinearLayout.class);
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.toolbar_team_name, "field 'mTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previous, "field 'mPrevious' and method 'previousOnClick'");
    target.mPrevious = Utils.castView(view, R.id.previous, "field 'mPrevious'", AppCompatImageButton.class);
    previousView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls
    // previousOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previousOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'nextOnClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", AppCompatImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    TeamDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextMatchesRecyclerView = null;
    target.mStatsView = null;
    target.mResultsView = null;
    target.mLeaguesContainer = null;
    target.mTeamName = null;
    target.mPrevious = null;
    target.mNext = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
