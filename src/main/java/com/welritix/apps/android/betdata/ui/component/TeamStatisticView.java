/*
 * Shows a team's results, over/under and goal-total figures as three rows of cells whose widths
 * follow the values. Every constructor inflates the same layout into this frame and keeps
 * references to its child views. setStatistics then writes each value twice: once as the cell's
 * text and once as that cell's horizontal weight, using one ConstraintSet per row.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.welritix.apps.android.betdata.R;

import app.core.common.base.shared.model.TeamStatistics;

public class TeamStatisticView extends FrameLayout {
  /**
   * These fields are filled by initViews and stay null until it has run.
   */
  public TextView titleView;

  public TextView winView;
  public TextView drawView;
  public TextView lossView;

  public TextView overView;
  public TextView underView;

  public TextView goals01View;
  public TextView goals23View;
  public TextView goals46View;

  public ConstraintLayout resultsLayout;
  public ConstraintLayout overUnderLayout;
  public ConstraintLayout totalsLayout;

  public TeamStatisticView(Context context) {
    super(context);
    initViews();
  }

  public TeamStatisticView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TeamStatisticView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  @TargetApi(21)
  public TeamStatisticView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    initViews();
  }

  /**
   * Every constructor calls this, so the child fields are set before setStatistics can use them.
   * It also finds the three row layouts whose constraints setStatistics rewrites.
   */
  public final void initViews() {
    inflate(getContext(), R.layout.view_team_statistics, this);

    titleView     = findViewById(R.id.title);

    resultsLayout = findViewById(R.id.results);
    winView       = findViewById(R.id.win);
    drawView      = findViewById(R.id.draw);
    lossView      = findViewById(R.id.loss);

    overUnderLayout = findViewById(R.id.over_under);
    overView        = findViewById(R.id.over);
    underView       = findViewById(R.id.under);

    totalsLayout  = findViewById(R.id.totals);
    goals01View   = findViewById(R.id.goals_01);
    goals23View   = findViewById(R.id.goals_23);
    goals46View   = findViewById(R.id.goals_46);

    invalidate();
  }

  /**
   * title is a string resource id passed to setText(int). stats must not be null, because its
   * fields are read directly.
   */
  public void setStatistics(int title, TeamStatistics stats) {
    titleView.setText(title);

    winView.setText(String.valueOf(stats.wins));
    drawView.setText(String.valueOf(stats.draws));
    lossView.setText(String.valueOf(stats.losses));

    // Each group follows the same order: clone with the group's layout, one weight per child id
    // with that child's value, then applyTo the layout again. A new ConstraintSet is made for
    // every group.
    ConstraintSet resultsCS = new ConstraintSet();
    resultsCS.clone(resultsLayout);
    // Where the cells form a weighted chain, the weights split the row's width in proportion: 5
    // wins, 3 draws and 2 losses give 50%, 30% and 20%.
    resultsCS.setHorizontalWeight(R.id.win, stats.wins);
    resultsCS.setHorizontalWeight(R.id.draw, stats.draws);
    resultsCS.setHorizontalWeight(R.id.loss, stats.losses);
    // applyTo writes the constraints back into the layout that clone read them from, so the row's
    // other constraints stay as they were.
    resultsCS.applyTo(resultsLayout);

    overView.setText(String.valueOf(stats.over));
    underView.setText(String.valueOf(stats.under));

    ConstraintSet overUnderCS = new ConstraintSet();
    overUnderCS.clone(overUnderLayout);
    overUnderCS.setHorizontalWeight(R.id.over, stats.over);
    overUnderCS.setHorizontalWeight(R.id.under, stats.under);
    overUnderCS.applyTo(overUnderLayout);

    goals01View.setText(String.valueOf(stats.goals01));
    goals23View.setText(String.valueOf(stats.goals23));
    goals46View.setText(String.valueOf(stats.goals46));

    ConstraintSet totalsCS = new ConstraintSet();
    totalsCS.clone(totalsLayout);
    totalsCS.setHorizontalWeight(R.id.goals_01, stats.goals01);
    totalsCS.setHorizontalWeight(R.id.goals_23, stats.goals23);
    totalsCS.setHorizontalWeight(R.id.goals_46, stats.goals46);
    totalsCS.applyTo(totalsLayout);

    // The weights changed only the constraints, and applyTo has already asked for the new layout;
    // this call repaints the view.
    invalidate();
  }
}
