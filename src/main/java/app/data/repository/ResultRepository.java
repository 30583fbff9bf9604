/*
 * Builds the results query and parses the server's JSON into ResultItem objects, relying on the
 * inherited get for threading and per-URL caching.
 */
package app.data.repository;

import com.welritix.apps.android.betdata.data.database.BetStatsContract;

import app.model.ResultItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The tips server's results, by their time ascending or descending.
 */
public class ResultRepository extends ApiRepository {

    public Observable<List<ResultItem>> getResults(boolean forceRefresh, int type, int mode, boolean ascending) {
        // Unlike the matches query, this one sends no login flag, so the cache key depends only on
        // type, mode and order.
        return get(forceRefresh, "results?type=" + BetStatsContract.getTypeName(type) + "&mode=" + BetStatsContract.getModeName(mode)
                + "&asc=" + ascending, ResultRepository::parse);
    }

    public static List<ResultItem> parse(String json) {
        try {
            // The body is a bare JSON array, not an object that wraps one.
            JSONArray results = new JSONArray(json);
            List<ResultItem> items = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject o = results.getJSONObject(i);
                ResultItem item = new ResultItem(o.getInt("id"), o.getString("home"), o.getString("away"),
                        o.getInt("homeGoals"), o.getInt("awayGoals"));
                item.competitionId = o.getInt("competitionId");
                item.competitionName = o.getString("competition");
                // Null when the key is absent, so VipAdapter leaves out the bracketed tip; won is
                // never set here and stays false.
                item.tip = o.optString("tip", null);
                items.add(item);
            }
            return items;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
