package app.ui.vip;

import com.google.android.material.tabs.TabLayout;
import com.welritix.apps.android.betdata.ui.vip.VipFragment;

import app.AppSettings;

public class VipTabListener implements TabLayout.e_2 {

	public final VipFragment fragment;

	public VipTabListener(VipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void b(TabLayout.h_2 tabsLayout) {
		fragment.selectedTab = tabsLayout.d_4;
		fragment.hideTutorial();
		AppSettings.instance.setSelectedVipTab(fragment.selectedTab);
		fragment.adapter = null;
		fragment.recyclerView.setAdapter(null);
		fragment.setupAdapter();
		fragment.loadData(false, false);
	}

	@Override
	public void a(TabLayout.h_2 tab) {

	}

	@Override
	public void c(TabLayout.h_2 tab) {

	}
}
