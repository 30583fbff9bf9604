/*
 * Builds the matches query and turns the server's JSON into a MatchesResponse. getMatches encodes
 * every argument into the path and passes parse to the inherited get, so each distinct set of
 * arguments is cached separately.
 */
package app.data.repository;

import com.welritix.apps.android.betdata.data.database.BetStatsContract;

import app.data.response.MatchesResponse;
import app.model.MatchItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * The tips server's matches, by their time ascending or descending.
 */
public class MatchRepository extends ApiRepository {

    public Observable<MatchesResponse> getMatches(boolean forceRefresh, int type, int mode, boolean ascending, boolean loggedIn) {
        // Type and mode become names through BetStatsContract, and booleans print as true or
        // false; for example, ascending and logged in end the path with &asc=true&login=true.
        return get(forceRefresh, "matches?type=" + BetStatsContract.getTypeName(type) + "&mode=" + BetStatsContract.getModeName(mode)
                + "&asc=" + ascending + "&login=" + loggedIn, MatchRepository::parse);
    }

    public static MatchesResponse parse(String json) {
        try {
            // Expects a root object with a matches array; a missing array, or a missing required
            // field below, throws JSONException.
            JSONArray matches = new JSONObject(json).getJSONArray("matches");
            MatchesResponse response = new MatchesResponse();
            for (int i = 0; i < matches.length(); i++) {
                JSONObject o = matches.getJSONObject(i);
                MatchItem match = new MatchItem();
                match.id = o.getInt("id");
                match.competitionId = o.getInt("competitionId");
                match.competitionName = o.getString("competition");
                match.homeName = o.getString("home");
                match.awayName = o.getString("away");
                // Optional fields fall back to an empty string, false, 0 and 0.0 when absent.
                match.time = o.optString("time");
                match.vipOnly = o.optBoolean("vipOnly");
                match.homeCount = o.optInt("homeCount");
                match.drawCount = o.optInt("drawCount");
                match.awayCount = o.optInt("awayCount");
                match.homePercent = o.optDouble("homePercent", 0);
                match.drawPercent = o.optDouble("drawPercent", 0);
                match.awayPercent = o.optDouble("awayPercent", 0);
                response.matches.add(match);
            }
            return response;
        } catch (JSONException e) {
            // Wrapped as an unchecked exception so it can leave Func1.call; get then reports it
            // through onError.
            throw new IllegalStateException(e);
        }
    }
}
