/*
 * Inflates the splash layout, and 1.5 seconds after the view is created calls onSplashFinished on
 * the host activity if that activity implements Listener.
 */
package app.sports.core.android.base.ui.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welritix.apps.android.betdata.R;

/**
 * Shows the splash for a moment, then tells its activity once that it is done.
 */
public class SplashFragment extends Fragment {

    public static final long SPLASH_MILLIS = 1500;

    public interface Listener {
        void onSplashFinished();
    }

    public boolean finished;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation posts its own delayed call, so the finished flag stops a second
        // notification.
        view.postDelayed(() -> {
            // Checked when the delay fires: after detach getActivity is null, which fails the
            // instanceof test and skips the call.
            if (!finished && getActivity() instanceof Listener) {
                finished = true;
                ((Listener) getActivity()).onSplashFinished();
            }
        }, SPLASH_MILLIS);
    }
}
