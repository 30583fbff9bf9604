/*
 * Binds TutorialActivity's previous and next buttons, its pager and its page indicator from the
 * inflated view, and routes button clicks to previousOnClick and nextOnClick. unbind nulls those
 * four fields and detaches both listeners, and it may run only once per binding.
 */
package com.welritix.apps.android.betdata.ui.tutorial;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welritix.apps.android.betdata.R;

import me.relex.circleindicator.CircleIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
  public TutorialActivity target;

  public View previousView;

  public View nextView;

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.previous, "field 'mPrevious' and method 'previousOnClick'");
    target.mPrevious = Utils.castView(view, R.id.previous, "field 'mPrevious'", AppCompatImageButton.class);
    // Kept so unbind can still detach the listener after mPrevious has been nulled on the
    // activity.
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previousOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'nextOnClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", AppCompatImageButton.class);
    nextView = view;
    // Debounced, so rapid repeated taps do not trigger several nextOnClick calls at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextOnClick();
      }
    });
    // The pager and indicator take no clicks here, so only their fields are bound.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrevious = null;
    target.mNext = null;
    target.viewPager = null;
    target.indicator = null;

    // Detaching the listeners drops their captured reference to the activity.
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
