/*
 * Receives the VIP matches stream for a VipPresenter and updates its view through callOnView. A
 * response with matches is mapped by MatchesMapper into presenter.items and then shown. An empty
 * matches list or an error becomes a status message, passed along with the refresh flag.
 */
package app.ui.vip;

import b.y.Utils;

import com.welritix.apps.android.betdata.R;

import app.data.response.MatchesResponse;
import app.ui.mapper.MatchesMapper;
import app.ui.state.StatusMessage;
import app.util.Logger;

import rx.Observer;

public class MatchesCallback implements Observer<MatchesResponse> {
	public final VipPresenter presenter;
	public final boolean refresh;

	public MatchesCallback(VipPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public void onError(Throwable e) {
		VipPresenter.callOnView(presenter, view -> {
			// Both the network and app error strings go to Utils.errorMessage, which builds the message.
			view.showMessage(Utils.errorMessage(e,
				R.string.network_error_results,
				R.string.app_error_results), refresh);
		});
	}

	@Override
	public void onCompleted() {
		Logger.log(VipPresenter.TAG, "vip matches onCompleted");
	}

	@Override
	public void onNext(MatchesResponse result) {
		VipPresenter.callOnView(presenter, view -> {
			if (Utils.isNotEmpty(result.matches)) {
				// This replaces presenter.items, which the presenter's click handling later reads
				// by position.
				presenter.items = new MatchesMapper().map(result);
				view.setData(presenter.items);
				view.showContent();
			} else {
				view.showMessage(new StatusMessage(0, R.string.empty_league_matches), refresh);
			}
		});
	}
}
