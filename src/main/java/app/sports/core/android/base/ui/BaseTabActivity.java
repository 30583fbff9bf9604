/*
 * Builds a tab bar from the subclass's icon and title arrays, and replaces the fragment in the tab
 * container whenever a different tab is selected. createFragment maps a position to a fragment,
 * and the create helpers here give subclasses new fragments to return from it. Tab 0 is shown
 * explicitly on first creation only.
 */
package app.sports.core.android.base.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.data.database.BetStatsContract;
import com.welritix.apps.android.betdata.ui.vip.VipFragment;

/**
 * Tabs over a container: choosing tab i shows createFragment(i).
 */
public abstract class BaseTabActivity extends BaseActivity {

    public TabLayout tabLayout;

    public abstract int[] getTabIcons();

    public abstract int[] getTabTitles();

    public abstract Fragment createFragment(int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        tabLayout = findViewById(R.id.tabs);

        int[] icons = getTabIcons();
        int[] titles = getTabTitles();
        // The loop length comes from the icon array, so the titles array needs at least as many
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < icons.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(icons[i]).setText(titles[i]));
        }
        // Only a change of selection shows a tab; tapping the current tab again does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added was selected before the listener existed, so no callback showed it;
        // after recreation this is skipped because the fragment manager restores the fragment it
        // held.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    public void showTab(int position) {
        // replace drops whatever fragment was in the container, so every selection creates a new
        // fragment and the old one's state is lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tab_container, createFragment(position))
                .commit();
    }

    public Fragment createLeaguesFragment() {
        // The path and the two column names go to ProviderListFragment; both provider lists ask
        // for type 1 by its BetStatsContract name.
        return ProviderListFragment.newInstance("leagues/" + BetStatsContract.getTypeName(1), "league_name", "country_name");
    }

    public Fragment createMatchesFragment() {
        return ProviderListFragment.newInstance("matches/" + BetStatsContract.getTypeName(1), "home_name", "away_name");
    }

    public Fragment createResultsFragment() {
        return new ResultsFragment();
    }

    public Fragment createVipFragment() {
        return new VipFragment();
    }

    public Fragment createInfoFragment() {
        return new InfoFragment();
    }
}
