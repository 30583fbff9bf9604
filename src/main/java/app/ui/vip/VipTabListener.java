/*
 * Rebuilds the VIP fragment's list when a tab is picked. It stores the tab index in the fragment
 * and in AppSettings, hides any tutorial, drops the old adapter, sets up a new one and loads
 * without forcing a refresh.
 */
package app.ui.vip;

import com.google.android.material.tabs.TabLayout;
import com.welritix.apps.android.betdata.ui.vip.VipFragment;

import app.AppSettings;

public class VipTabListener implements TabLayout.OnTabSelectedListener {

	public final VipFragment fragment;

	public VipTabListener(VipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		fragment.selectedTab = tab.getPosition();
		fragment.hideTutorial();
		AppSettings.instance.setSelectedVipTab(fragment.selectedTab);
		// The old adapter is cleared before setupAdapter, so the new tab's data goes to a new
		// adapter.
		fragment.adapter = null;
		fragment.recyclerView.setAdapter(null);
		fragment.setupAdapter();
		fragment.loadData(false, false);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}
}
