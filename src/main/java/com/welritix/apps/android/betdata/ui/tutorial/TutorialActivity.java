/*
 * Shows a paged tutorial: a ViewPager fed by a TutorialAdapter over URLs from the launching
 * intent, plus a circle indicator and previous and next buttons. currentIndex is the shared state.
 * The buttons move it and push it to the pager, swipes update it through the page-change listener,
 * and updateNavigationButtons reads it to pick the button icons. It survives recreation through
 * the saved-instance bundle, and each page shown is logged to analytics. The view fields are
 * filled by the ButterKnife bind in onCreate, so they are usable only between that call and
 * onDestroy.
 */
package com.welritix.apps.android.betdata.ui.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import app.App;
import app.di.AppComponent;
import app.sports.core.android.base.ui.BaseActivity;
import app.ui.adapter.TutorialAdapter;
import app.util.Analytics;

import dagger.internal.Preconditions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welritix.apps.android.betdata.R;

import me.relex.circleindicator.CircleIndicator;

public class TutorialActivity extends BaseActivity {

    public Unbinder unbinder;

    /**
     * Null when the intent lacks the extra; updateNavigationButtons then hides both buttons, so
     * the click handlers cannot run.
     */
    public String[] urls;
    public int currentIndex;

    public AppCompatImageButton mPrevious;

    public AppCompatImageButton mNext;

    public ViewPager viewPager;

    public CircleIndicator indicator;

    public Analytics analytics;

    /**
     * Static helper that takes the activity, so the page listener logs through that instance's
     * analytics. The position is sent as its decimal string, e.g. 2 becomes "2".
     */
    public static void trackPosition(TutorialActivity el, int position) {
        el.analytics.logEvent("Tutorial", "tutorial position", String.valueOf(position));
    }

    /**
     * At index 0 nothing happens; otherwise the index steps back, the pager follows and the icons
     * are refreshed.
     */
    public void previousOnClick() {
        if (currentIndex > 0) {
            currentIndex--;
            viewPager.setCurrentItem(currentIndex);
            updateNavigationButtons();
        }
    }

    public void nextOnClick() {
        // The bound is taken from the pager's current item; with 3 URLs the last allowed step
        // moves from item 1 to item 2.
        if (viewPager.getCurrentItem() < urls.length - 1) {
            currentIndex++;
            viewPager.setCurrentItem(currentIndex);
            updateNavigationButtons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resolves the analytics dependency from the application component
        AppComponent appComponent = App.appComponent;
        // analytics is assigned before super.onCreate and before the first trackPosition call
        // below, which uses it.
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        Analytics analytics = appComponent.analytics();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        this.analytics = analytics;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Fills mPrevious, mNext, viewPager and indicator; the returned Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        urls = getIntent().getStringArrayExtra("com.welritix.apps.android.betdata.intent.extra.TUTORIAL_URLS ");

        // A restored index is not logged again; only a fresh start logs position 0.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("url_current_index");
        }
        else {
            currentIndex = 0;

            trackPosition(this, currentIndex);
        }

        viewPager.setAdapter(new TutorialAdapter(this, urls));
        indicator.setViewPager(viewPager);

        // Both swipes and button-driven page changes arrive here, logging the new page and syncing
        // currentIndex so the icons stay correct.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackPosition(TutorialActivity.this, position);
                currentIndex = position;
                updateNavigationButtons();
            }
        });

        // Sets the initial icons, or hides both buttons when there are no URLs.
        updateNavigationButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads back from savedInstanceState.
        outState.putInt("url_current_index", currentIndex);

        super.onSaveInstanceState(outState);
    }

    /**
     * With 3 URLs: at index 0 previous is inactive and next is active; at index 1 both are active;
     * at index 2 previous is active and next is inactive.
     */
    public final void updateNavigationButtons() {
        if (urls != null && urls.length != 0) {
            mNext.setVisibility(View.VISIBLE);
            mPrevious.setVisibility(View.VISIBLE);

            mPrevious.setImageResource(urls.length > 0 && currentIndex > 0 ? R.drawable.ic_action_nav_before_dark_active : R.drawable.ic_action_nav_before_dark_inactive);
            mNext.setImageResource(urls.length > 0 && currentIndex < urls.length - 1 ? R.drawable.ic_action_nav_next_dark_active : R.drawable.ic_action_nav_next_dark_inactive);
        }
        else {
            mNext.setVisibility(View.GONE);
            mPrevious.setVisibility(View.GONE);
        }
    }
}
