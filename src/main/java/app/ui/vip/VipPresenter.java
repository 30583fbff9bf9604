package app.ui.vip;

import b.y.Utils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.welritix.apps.android.betdata.ui.vip.VipFragment;

import app.data.repository.MatchRepository;
import app.data.repository.ResultRepository;
import app.model.CompetitionItem;
import app.model.FeedItem;
import app.model.MatchItem;
import app.util.Logger;
import app.util.Session;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Presenter for the VIP screen. Click handlers index into items, the last list mapped by a
 * callback.
 */
public class VipPresenter extends MvpBasePresenter<VipView> {
	public static final String TAG = Logger.tagFor(VipPresenter.class);

	public MatchRepository matchRepository;
	public ResultRepository resultRepository;
	public Session session;
	/**
	 * Stays null until a callback gets a non-empty response.
	 */
	public List<FeedItem> items;
	public Subscription matchesSubscription;
	public Subscription resultsSubscription;

	public VipPresenter(MatchRepository matchRepository,
	                    ResultRepository resultRepository,
	                    Session session) {
		this.matchRepository = matchRepository;
		this.resultRepository = resultRepository;
		this.session = session;
	}

	// runs the action on the attached view
	public static void callOnView(VipPresenter presenter, ViewAction<VipView> action) {
		presenter.ifViewAttached(false, action);
	}

	/**
	 * load vip data for the selected tab
	 * @param forceRefresh should refresh
	 * @param refresh mark if it is a refresh action
	 * @param selectedTab current selected tab: 0 loads matches, any other tab loads results
	 */
	public void loadData(final boolean forceRefresh, final boolean refresh, int selectedTab) {
		ifViewAttached(false, view -> {
			view.showLoading(refresh);

			// Both earlier subscriptions are unsubscribed whichever tab loads, so a late answer
			// for another tab never replaces this one's items.
			if (matchesSubscription != null) {
				matchesSubscription.unsubscribe();
			}
			if (resultsSubscription != null) {
				resultsSubscription.unsubscribe();
			}
			if (selectedTab == 0) {
				boolean loggedIn = session.isLoggedIn();
				matchesSubscription = matchRepository.getMatches(forceRefresh, 6, 2, true, loggedIn)
												   .subscribe(new MatchesCallback(this, refresh));
			} else {
				// Tab 1 maps to type 6; tab 2 and any higher tab map to 8. The same type goes to
				// ResultsCallback.
				int resultType = selectedTab == 1 ? 6 : 8;
				resultsSubscription = resultRepository.getResults(forceRefresh, resultType, 2, false)
													  .subscribe(new ResultsCallback(this, refresh, resultType));
			}
		});
	}

	public void onItemClicked(int clickType, int position) {
		ifViewAttached(false, view -> {
			// Click types 1 and 2 only open competitions and always return before the match
			// handling.
			if (clickType == 1 || clickType == 2) {
				// This read comes before the bounds checks below. It needs items set and position
				// in range.
				FeedItem item = items.get(position);
				if (item instanceof CompetitionItem) {
					List<Integer> ids = new ArrayList<>();

					// Ids of every CompetitionItem in list order, including the clicked one.
					for (int i = 0; i < items.size(); i++) {
						FeedItem feedItem = items.get(i);
						if (feedItem instanceof CompetitionItem) {
							ids.add(((CompetitionItem) feedItem).id);
						}
					}
					final int competitionId = ((CompetitionItem) item).id;
					final int[] countryIds = Utils.toIntArray(ids);
					ifViewAttached(false, view1 -> {
						d.c.d.d0.Navigator.openCompetition(((VipFragment) view1).getActivity(), competitionId, countryIds);
					});
				}
				return;
			}
			Logger.log(TAG, "Match clicked at " + position);
			// Match clicks stop silently when items is null or empty, position is outside 0 to
			// size-1, or the item isn't a MatchItem.
			if (Utils.isEmpty(items)) {
				return;
			}
			if (position < 0 || position > items.size() - 1) {
				return;
			}
			if (!(items.get(position) instanceof MatchItem)) {
				return;
			}
			boolean loggedIn = session.isLoggedIn();
			final MatchItem match = (MatchItem) items.get(position);
			// A logged-out user clicking a VIP-only match goes to the subscribe screen. If no view
			// is attached, nothing happens.
			if (!loggedIn && match.vipOnly) {
				VipView attachedView = getView();
				if (attachedView != null) {
					((VipFragment) attachedView).openSubscribe();
				}
			} else {
				// Match ids come from all items filtered with the login state, so the details
				// screen gets the same set the user may open.
				final int[] matchIds = Utils.toIntArray(Utils.matchIds(items, loggedIn, false));
				ifViewAttached(false, view2 -> {
					final int matchId = match.id;
					d.c.d.d0.Navigator.openMatchDetails(((VipFragment) view2).getActivity(), matchId, matchIds);
				});
			}
		});
	}
}
