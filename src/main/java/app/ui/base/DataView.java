/*
 * Declares the calls a presenter makes on a data screen: delivering data, loading again, switching
 * between loading, content, message and error states, and reporting an empty result.
 */
package app.ui.base;

import app.ui.state.StatusMessage;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A screen that loads data of type T and shows it, a loading state, or a message.
 */
public interface DataView<T> extends MvpView {

    void setData(T data);

    void loadData(boolean forceLoad, boolean pullToRefresh);

    void showLoading(boolean pullToRefresh);

    void hideLoading();

    void showContent();

    void showMessage(StatusMessage message, boolean pullToRefresh);

    void showError(Throwable e, boolean pullToRefresh);

    void onEmpty();
}
