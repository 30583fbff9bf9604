/*
 * Handles the VIP results stream along the same path as the matches callback. A non-empty list is
 * mapped by ResultsMapper into presenter.items and shown. An empty list shows the empty-results
 * message, and an error shows a network or app error message.
 */
package app.ui.vip;

import b.y.Utils;

import com.welritix.apps.android.betdata.R;

import app.model.ResultItem;
import app.ui.mapper.ResultsMapper;
import app.ui.state.StatusMessage;
import app.util.Logger;

import java.util.List;

import rx.Observer;

public class ResultsCallback implements Observer<List<ResultItem>> {
	public final VipPresenter presenter;
	public final boolean refresh;
	/**
	 * Holds the result type requested by VipPresenter.loadData: 6 for tab 1 and 8 for any later
	 * tab.
	 */
	public final int type;

public ResultsCallback(VipPresenter presenter, boolean refresh, int type) {
	this.presenter = presenter;
	this.refresh = refresh;
	this.type = type;
}

	@Override
	public void onError(Throwable e) {
		VipPresenter.callOnView(presenter, view -> {
			view.showMessage(Utils.errorMessage(e,
				R.string.network_error_results,
				R.string.app_error_results), refresh);
		});
	}

	@Override
	public void onCompleted() {
		Logger.log(VipPresenter.TAG, "vip results onCompleted");
	}

	@Override
	public void onNext(List<ResultItem> result) {
		// A null result throws at size().
		VipPresenter.callOnView(presenter, view -> {
			if (result.size() > 0) {
				// The mapper flag is true only when type is 8.
				presenter.items = new ResultsMapper(type == 8).map(result, 2);
				view.setData(presenter.items);
				view.showContent();
			} else {
				view.showMessage(new StatusMessage(0, R.string.empty_results), refresh);
			}
		});
	}
}
