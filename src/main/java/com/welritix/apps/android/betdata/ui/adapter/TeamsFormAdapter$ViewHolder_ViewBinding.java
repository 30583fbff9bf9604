/*
 * Looks up the views of one TeamsFormAdapter.ViewHolder in its row layout and stores them in the
 * holder's public fields, then clears them on unbind. Required lookups fail if the id is absent or
 * the view has the wrong class. The points, goals and goalsDiff lookups are optional and may leave
 * those fields null, which is why TeamsFormAdapter checks those fields for null before writing to
 * them. The quoted field descriptions are used only to name the field in a failed-lookup error.
 */
package com.welritix.apps.android.betdata.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.component.LastMatchResultsView;
import com.welritix.apps.android.betdata.ui.component.TeamFormBarView;

public class TeamsFormAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TeamsFormAdapter.ViewHolder target;

  public TeamsFormAdapter$ViewHolder_ViewBinding(TeamsFormAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is missing from source or the view is not of
    // the given class.
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    target.points = Utils.findOptionalViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.lastResults = Utils.findRequiredViewAsType(source, R.id.last_match_results, "field 'lastResults'", LastMatchResultsView.class);
    target.goals = Utils.findOptionalViewAsType(source, R.id.goals, "field 'goals'", TextView.class);
    target.pointsBar = Utils.findRequiredViewAsType(source, R.id.points_bar, "field 'pointsBar'", TeamFormBarView.class);
    target.goalsDiff = Utils.findOptionalViewAsType(source, R.id.goalsDiff, "field 'goalsDiff'", TextView.class);
    // tutorialWrapper is fetched as a plain View, with no type check.
    target.tutorialWrapper = Utils.findRequiredView(source, R.id.tutorial_wrapper, "field 'tutorialWrapper'");
  }

  @Override
  public void unbind() {
    TeamsFormAdapter.ViewHolder target = this.target;
    // unbind works once: target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.position = null;
    target.teamLogo = null;
    target.teamName = null;
    target.points = null;
    target.lastResults = null;
    target.goals = null;
    target.pointsBar = null;
    target.goalsDiff = null;
    target.tutorialWrapper = null;
  }
}
