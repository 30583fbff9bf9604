/*
 * Shows a SplashFragment in a single-pane layout. When the fragment calls back through
 * SplashFragment.Listener, this activity opens MainActivity and finishes itself.
 */
package com.welritix.apps.android.betdata;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.welritix.apps.android.betdata.ui.MainActivity;

import app.sports.core.android.base.ui.BaseActivity;
import app.sports.core.android.base.ui.splash.SplashFragment;

public class SplashActivity extends BaseActivity implements SplashFragment.Listener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_pane);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.add(R.id.content_container, new SplashFragment());
            tx.commit();
        }
    }

    @Override
    public void onSplashFinished() {
        navigateToMain();
    }

    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
