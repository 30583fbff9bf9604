/*
 * Shows one of two messages, depending on whether the VIP check passes when the screen is created.
 */
package com.welritix.apps.android.betdata.ui.matchdetails;

import android.os.Bundle;
import android.widget.TextView;

import com.welritix.apps.android.betdata.R;

import app.App;
import app.sports.core.android.base.ui.BaseActivity;

/**
 * The VIP subscription: whether the user has one, and what VIP gives.
 */
public class InfoSubscribeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the message view is looked up. The VIP check runs once
        // here, so a change shows only when the screen is created again.
        setContentView(R.layout.activity_info_subscribe);
        ((TextView) findViewById(R.id.vip_message)).setText(App.appComponent.vipChecker().isVip()
                ? R.string.vip_active_subscription : R.string.vip_missing_subscription);
    }
}
