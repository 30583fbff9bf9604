/*
 * Binds VipFragment's views from the inflated layout and wires three click handlers. Refresh
 * scrolls the list to the top when it has items and then reloads, subscriptions opens the
 * subscribe screen, and archive opens a web page of VIP tips. title is looked up optionally, and
 * every other view is required. The three clicked views are kept in fields so unbind can detach
 * their listeners after the fragment's fields are cleared; unbind may run only once.
 */
package com.welritix.apps.android.betdata.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sports.core.android.base.ui.adapter.BaseListAdapter;
import app.util.UrlUtils;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welritix.apps.android.betdata.R;

import d.c.d.d0.Navigator;

public class VipFragment_ViewBinding implements Unbinder {
  public VipFragment target;

  public View refreshView;

  public View subscriptionsView;

  public View archiveView;

  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    // The optional lookup leaves title null instead of throwing when the layout has no such id;
    // VipFragment checks for null before using it.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tutorial = Utils.findRequiredViewAsType(source, R.id.tutorial, "field 'tutorial'", AppCompatImageButton.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refreshOnClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", AppCompatImageButton.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Scrolls back to the top before reloading
        VipFragment fragment = target;
        // The fragment's fields are read at click time, so this uses whatever adapter is current
        // then.
        BaseListAdapter adapter = fragment.adapter;
        // Skips the scroll when there is no adapter or the list is empty, since there is then no
        // position 0 to scroll to.
        if (adapter != null && adapter.getItemCount() > 0) {
          fragment.recyclerView.smoothScrollToPosition(0);
        }
        // The reload runs whether or not a scroll happened.
        fragment.onRefresh();
      }
    });
    target.vipGroup = Utils.findRequiredViewAsType(source, R.id.vip_group, "field 'vipGroup'", RelativeLayout.class);
    target.vipMessage = Utils.findRequiredViewAsType(source, R.id.vip_message, "field 'vipMessage'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_options, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The subscriptions and archive views have no field in the fragment; only their click handling
    // is bound.
    view = Utils.findRequiredView(source, R.id.subscriptions, "method 'subscriptionsOnClick'");
    subscriptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Does the same as VipFragment.openSubscribe, but calls Navigator directly.
        Navigator.openSubscribe(target.requireActivity());
      }
    });
    view = Utils.findRequiredView(source, R.id.archive, "method 'archiveOnClick'");
    archiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens a fixed web page through UrlUtils, using the fragment's activity as context.
        UrlUtils.openUrl(target.requireActivity(), "https://www.sports-tips.example/vip-tips/");
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of repeating the work.
    this.target = null;

    target.title = null;
    target.tutorial = null;
    target.refresh = null;
    target.vipGroup = null;
    target.vipMessage = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
    subscriptionsView.setOnClickListener(null);
    subscriptionsView = null;
    archiveView.setOnClickListener(null);
    archiveView = null;
  }
}
