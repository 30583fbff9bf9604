/*
 * Shows VIP feed items in a list with three tabs and pull-to-refresh, under a banner whose colour
 * and text depend on whether the user has a VIP subscription. onCreate builds a per-fragment
 * component and takes analytics and the VIP checker from the app component. The view callbacks
 * then bind the views, build the tabs and ask the presenter for data, and the presenter drives the
 * screen through setData, showLoading, hideLoading and showError. selectedTab is the shared state:
 * it is read from and written back to the App instance, passed with every load and item click, and
 * used to choose the analytics label.
 */
package com.welritix.apps.android.betdata.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welritix.apps.android.betdata.R;

import app.App;
import app.di.AppComponent;
import app.di.component.DaggerVipFragmentComponent;
import app.di.component.VipFragmentComponent;
import app.model.FeedItem;
import app.ui.adapter.VipAdapter;
import app.ui.base.BaseFragment;
import app.ui.vip.VipPresenter;
import app.ui.vip.VipTabListener;
import app.ui.vip.VipView;
import app.ui.widget.DividerItemDecoration;
import app.util.Analytics;
import app.util.DisplayUtils;
import app.util.VipChecker;

import androidx.core.content.ContextCompat;
import d.c.d.d0.Navigator;
import dagger.internal.Preconditions;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class VipFragment extends BaseFragment implements VipView, SwipeRefreshLayout.OnRefreshListener {

    public Unbinder unbinder;

    /**
     * Built in onCreate; presenter() reads it, so it must be set before the presenter is
     * requested.
     */
    public VipFragmentComponent component;

    public TextView title;

    public AppCompatImageButton tutorial;

    public AppCompatImageButton refresh;

    public RelativeLayout vipGroup;

    public TextView vipMessage;

    public TabLayout tabLayout;

    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;

    /**
     * Null until setupAdapter runs, and null again after onDestroyView.
     */
    public VipAdapter adapter;
    /**
     * Index of the current tab, in the order the tabs are added in onViewCreated: 0 matches, 1
     * results, 2 draws.
     */
    public int selectedTab;

    public Analytics analytics;
    public VipChecker vipChecker;

    public final void hideTutorial() {
        tutorial.setVisibility(View.GONE);
    }

    public final void setRefreshVisible(boolean visible) {
        refresh.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Supplies the presenter from the per-fragment component built in onCreate.
     */
    @Override
    public MvpPresenter presenter() {
        return component.vipPresenter();
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and the refresh button end here, passing true for both load flags.
        loadData(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the fragment's component from the application component
        AppComponent appComponent = App.instance.getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // The component is built before super.onCreate runs, so it already exists by then.
        component = new DaggerVipFragmentComponent(appComponent, null);

        Analytics analytics = appComponent.analytics();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        this.analytics = analytics;
        VipChecker vipChecker = appComponent.vipChecker();
        Preconditions.checkNotNull(vipChecker, "Cannot return null from a non-@Nullable component method");
        this.vipChecker = vipChecker;

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_vip, container, false);
        // Fills the view fields. title is bound optionally and stays null when the layout lacks
        // it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so callbacks that touch views must not run until
        // the next onCreateView. The adapter goes with its view; the next view gets a new one.
        unbinder.unbind();
        adapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab is stored on the App instance rather than in outState, and onViewCreated reads
        // it back from there.
        App.instance.setVipTab(selectedTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before the tabs are built, so both the tab selection and the first load use it.
        selectedTab = App.instance.getVipTab();

        // title is bound optionally, hence the null check.
        if (title != null) {
            title.setText(getString(R.string.vip_betting_tips, getString(R.string.app_name)));
        }

        if (vipChecker.isVip()) {
            vipGroup.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.win));
            vipMessage.setText(R.string.vip_active_subscription);
        }
        else {
            vipGroup.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.loss));
            vipMessage.setText(R.string.vip_missing_subscription);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(requireActivity(), R.drawable.line_divider)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Attaches an adapter before any data arrives; later calls from setData do nothing while
        // an adapter exists.
        setupAdapter();

        TabLayout.Tab matches = tabLayout.newTab();
        matches.setIcon(R.drawable.ic_tab_matches_active);
        tabLayout.addTab(matches);

        TabLayout.Tab results = tabLayout.newTab();
        results.setIcon(R.drawable.ic_tab_results_active);
        tabLayout.addTab(results);

        TabLayout.Tab draws = tabLayout.newTab();
        draws.setIcon(R.drawable.ic_tab_draws_active);
        tabLayout.addTab(draws);

        // getTabAt returns null for an index outside the three tabs, and then the first tab, which
        // addTab selected automatically, stays selected.
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        if (tab != null) {
            tab.select();
        }

        // The listener is added after the initial select, so restoring the tab does not call it.
        tabLayout.addOnTabSelectedListener(new VipTabListener(this));

        swipeRefreshLayout.setOnRefreshListener(this);

        // First load for the restored tab, with both flags false.
        loadData(false, false);
    }

    @Override
    public void setData(List<FeedItem> data) {

        // Once data arrives, the tutorial button is hidden and the refresh button is shown.
        hideTutorial();
        setRefreshVisible(true);

        // Ensures adapter is non-null before it is filled.
        setupAdapter();

        adapter.clear();
        // The list is assigned by reference, and a full notify then redraws every row.
        adapter.items = data;
        adapter.notifyDataSetChanged();
    }

    public final void setupAdapter() {
        if (adapter == null) {
            adapter = new VipAdapter(getActivity());
            adapter.showTitles = DisplayUtils.showTitles(getActivity());
            // selectedTab is read at click time. Tab 0 logs "Click Match", and tabs 1 and 2 log
            // "Click Result".
            adapter.onItemClickListener = (view, position) -> {
                ((VipPresenter) mPresenter).onItemClicked(selectedTab, position);
                analytics.logEvent("Vip", selectedTab == 0 ? "Click Match" : "Click Result", null);
            };

            // Set only when the adapter is created, so the list keeps one adapter until the view
            // is destroyed.
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void loadData(boolean forceLoad, boolean prefetching) {
        ((VipPresenter) mPresenter).loadData(forceLoad, prefetching, selectedTab);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A normal load shows the progress indicator, and a pull-to-refresh shows the swipe
        // spinner; exactly one of the two is shown.
        if (!pullToRefresh) {
            showProgress();
        }

        if (pullToRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Clears both indicators, because the call does not say which one was shown.
        hideProgress();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Passes an extra true to the base class, then hides both the tutorial and refresh
        // buttons.
        super.showError(e, pullToRefresh, true);

        hideTutorial();
        refresh.setVisibility(View.GONE);
    }

    public void openSubscribe() {
        Navigator.openSubscribe(requireActivity());
    }
}
