/*
 * Defines the five tabs of the main screen for BaseTabActivity. Parallel arrays give each tab's
 * icon and title, and createFragment maps each tab position to the fragment it shows.
 */
package com.welritix.apps.android.betdata.ui;

import androidx.fragment.app.Fragment;

import com.welritix.apps.android.betdata.R;

import app.sports.core.android.base.ui.BaseTabActivity;

public class MainActivity extends BaseTabActivity {

    @Override
    public int[] getTabIcons() {
        // Index order must stay in step with getTabTitles and createFragment: 0 leagues, 1
        // matches, 2 results, 3 VIP, 4 info.
        return new int[]{
                R.drawable.tab_leagues_icon,
                R.drawable.tab_matches_icon,
                R.drawable.tab_results_icon,
                R.drawable.tab_vip_icon,
                R.drawable.tab_info_icon
        };
    }

    @Override
    public int[] getTabTitles() {
        return new int[]{
                R.string.title_leagues,
                R.string.title_matches,
                R.string.title_results,
                R.string.title_vip,
                R.string.title_info
        };
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 3 are matched explicitly; any other value, 4 or out of range alike, falls
        // through to the info fragment.
        switch (position) {
            case 0: {
                return createLeaguesFragment();
            }
            case 1: {
                return createMatchesFragment();
            }
            case 2: {
                return createResultsFragment();
            }
            case 3: {
                return createVipFragment();
            }
        }
        return createInfoFragment();
    }
}
