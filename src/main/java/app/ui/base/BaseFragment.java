/*
 * Ties a Mosby presenter to the fragment's view lifecycle: presenter() is called once in onCreate,
 * the presenter is attached after the view exists and detached before it is destroyed. The helpers
 * switch the progress, message and content views by id. Every subclass layout must contain those
 * ids, or findViewById returns null and setVisibility throws.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import com.welritix.apps.android.betdata.R;

import app.ui.state.StatusMessage;
import b.y.Utils;

/**
 * A fragment driven by a presenter, which it creates with presenter() and attaches to its view.
 * Its layout has a progress view, a message view and the content view.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    public MvpPresenter mPresenter;

    public abstract MvpPresenter presenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same presenter outlives any recreation of the
        // view, for example on the back stack.
        mPresenter = presenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after the view exists, because the helpers below call requireView, which
        // throws before then.
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detached before super, so the presenter lets go while the view is still there.
        mPresenter.detachView();
        super.onDestroyView();
    }

    public void showProgress() {
        requireView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        requireView().findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * Loading is shown only through the progress view, so hiding loading means hiding that view.
     */
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Clears the progress and any message before revealing the content.
     */
    public void showContent() {
        hideLoading();
        requireView().findViewById(R.id.message).setVisibility(View.GONE);
        requireView().findViewById(R.id.content).setVisibility(View.VISIBLE);
    }

    /** Shows the message over the content, which keeps what it showed. */
    public void showMessage(StatusMessage message, boolean pullToRefresh) {
        hideLoading();
        TextView messageView = requireView().findViewById(R.id.message);
        messageView.setText(message.textRes);
        messageView.setVisibility(View.VISIBLE);
    }

    public void showError(Throwable e, boolean pullToRefresh, boolean showMessage) {
        hideLoading();
        if (showMessage) {
            // Only when asked: Utils.errorMessage gets the error together with the network and app
            // error strings, and showMessage displays what it returns.
            showMessage(Utils.errorMessage(e, R.string.network_error_results, R.string.app_error_results), pullToRefresh);
        }
    }
}
