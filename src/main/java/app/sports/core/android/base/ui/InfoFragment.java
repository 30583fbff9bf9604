/*
 * Inflates the info layout and wires two buttons: one passes the host activity to
 * Navigator.openSubscribe, and the other starts TutorialActivity.
 */
package app.sports.core.android.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.tutorial.TutorialActivity;

import d.c.d.d0.Navigator;

/**
 * The info tab: the app's name, its tutorial pages and the VIP subscription.
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity runs at click time, while the fragment is attached, not when the
        // listener is set.
        view.findViewById(R.id.subscribe_button).setOnClickListener(v -> Navigator.openSubscribe(requireActivity()));
        // Sends the whole tutorial_urls string array resource as an extra, under the exact key
        // string given here.
        view.findViewById(R.id.tutorial_button).setOnClickListener(v -> startActivity(new Intent(requireActivity(), TutorialActivity.class)
                .putExtra("com.welritix.apps.android.betdata.intent.extra.TUTORIAL_URLS ", getResources().getStringArray(R.array.tutorial_urls))));
    }
}
