/*
 * Exposes the app's SQLite statistics tables to content resolvers by turning each content URI into
 * SQL through one shared UriMatcher, whose integer codes drive every operation. query picks a
 * table or join expression for the code, registers column mappings and adds filters taken from the
 * URI. It then merges the caller's selection, rewrites requested columns through the builder's
 * projection map and returns a cursor that watches the request URI. insert, update and delete each
 * act on a single table: insert switches on the code itself, while update and delete get the table
 * from createQueryBuilder, which accepts only collection codes. Writes to the excluded table
 * notify the leagues URI, because the league queries join that table.
 */
package com.welritix.apps.android.betdata.data.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.welritix.apps.android.betdata.data.database.BetStatsContract;
import com.welritix.apps.android.betdata.data.database.DatabaseHelper;
import com.welritix.apps.android.betdata.util.Logger;
import com.welritix.apps.android.betdata.util.QueryBuilder;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 *  Content provider class for BetStats database access via URIs.
 *
 */
public class BetStatsProvider extends ContentProvider {

    /**
     * Log tag for this provider's own messages; the built SQL and its arguments are logged under
     * QueryBuilder.TAG instead.
     */
    public static final String TAG = Logger.makeLogTag(BetStatsProvider.class);

    /**
     * Built once in the static initializer and read by query, getType, insert, delete, update and
     * createQueryBuilder, which all switch on its integer codes. Changing a code here means
     * changing it in each of those switches.
     */
    public static final UriMatcher URI_MATCHER;

    /**
     * Replaced with a new helper when the base URI is deleted, so every operation reads this field
     * afresh rather than keeping its own reference.
     */
    public DatabaseHelper dbHelper;

    static {
        // A URI that fits no pattern matches NO_MATCH (-1), which no switch handles, so it reaches
        // a default branch that throws UnsupportedOperationException.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        final String authority = BetStatsContract.CONTENT_AUTHORITY;

        // In UriMatcher patterns # matches one numeric segment and * matches any one segment.
        // Codes are grouped by hundreds per entity: the round number is the plain collection, and
        // higher numbers are item or filtered forms.
        matcher.addURI(authority, "countries", 100);
        matcher.addURI(authority, "countries/*", 101);

        matcher.addURI(authority, "leagues", 200);
        // Order matters. The matcher tries a segment's children in the order they were added and
        // keeps the first that fits, so leagues/12 resolves through # to 201, while leagues/active
        // fails # and falls to * as 202.
        matcher.addURI(authority, "leagues/#", 201);                                 // get a league by id
        matcher.addURI(authority, "leagues/*", 202);                                      // query leagues by type
        matcher.addURI(authority, "leagues/#/teams/*", 203);                        // get league teams by type
        matcher.addURI(authority, "leagues/#/league_stats", 204);
        matcher.addURI(authority, "leagues/#/league_stats_results", 205);
        matcher.addURI(authority, "leagues/#/league_stats_scores", 206);

        matcher.addURI(authority, "teams", 300);
        matcher.addURI(authority, "teams/#", 301);
        matcher.addURI(authority, "teams/#/teams_next_matches", 302);
        matcher.addURI(authority, "teams/#/teams_results", 303);
        matcher.addURI(authority, "teams/#/teams_stats", 305);
        matcher.addURI(authority, "teams/#/teams_leagues", 306);
        matcher.addURI(authority, "teams_next_matches", 307);
        matcher.addURI(authority, "teams_results", 308);
        matcher.addURI(authority, "teams_stats", 309);

        matcher.addURI(authority, "matches", 400);
        // Registered under the leagues/# node, so in leagues/3/matches/<type> the league id is the
        // second path segment and the type is the last.
        matcher.addURI(authority, "leagues/#/matches/*", 401);                      // get league matches by type
        matcher.addURI(authority, "matches/*", 402);                                // all matches
        matcher.addURI(authority, "matches_show_ad", 403);
        matcher.addURI(authority, "leagues/#/matches_show_ad/*", 404);              // get league show ad matches by type
        matcher.addURI(authority, "matches_show_ad/*", 405);                        // all show ad match

        matcher.addURI(authority, "results", 500);
        matcher.addURI(authority, "results/#", 501);                                // get result by id
        matcher.addURI(authority, "results/#/result_events", 504);
        matcher.addURI(authority, "leagues/#/results/*", 502);
        matcher.addURI(authority, "result_events", 503);

        matcher.addURI(authority, "tables", 600);
        matcher.addURI(authority, "leagues/#/tables/*", 601);

        matcher.addURI(authority, "forms", 700);
        matcher.addURI(authority, "leagues/#/forms/*", 701);

        matcher.addURI(authority, "match_details", 800);
        matcher.addURI(authority, "match_details/#", 801);

        matcher.addURI(authority, "match_details_standings", 802);
        matcher.addURI(authority, "match_details/#/match_details_standings", 803);

        matcher.addURI(authority, "match_details_results", 804);
        matcher.addURI(authority, "match_details/#/match_details_results", 805);

        matcher.addURI(authority, "match_details_stats", 806);
        matcher.addURI(authority, "match_details/#/match_details_stats", 807);

        matcher.addURI(authority, "match_details_history", 808);
        matcher.addURI(authority, "match_details/#/match_details_history", 809);

        matcher.addURI(authority, "match_details_news", 810);
        matcher.addURI(authority, "match_details/#/match_details_news", 811);

        matcher.addURI(authority, "match_details_full_history", 812);
        matcher.addURI(authority, "match_details/#/match_details_full_history", 813);

        matcher.addURI(authority, "match_details_full_history_stats", 814);
        matcher.addURI(authority, "match_details/#/match_details_full_history_stats", 815);

        matcher.addURI(authority, "match_details/#/match_details_events", 817);
        matcher.addURI(authority, "match_details_events", 816);

        matcher.addURI(authority, "match_details/#/match_details_live_info", 819);
        matcher.addURI(authority, "match_details_live_info", 818);

        matcher.addURI(authority, "match_details/#/match_details_score_info", 821);
        matcher.addURI(authority, "match_details_score_info", 820);

        matcher.addURI(authority, "match_details/#/match_details_show_ad", 823);
        matcher.addURI(authority, "match_details_show_ad", 822);

        matcher.addURI(authority, "leagues_teams", 900);

        matcher.addURI(authority, "league_stats", 1000);
        matcher.addURI(authority, "league_stats_results", 1001);
        matcher.addURI(authority, "league_stats_scores", 1002);

        // Read directly by code 3000 and left-joined into the league queries for codes 200 to 202,
        // which is why writes to it notify the leagues URI.
        matcher.addURI(authority, "excluded", 3000);

        URI_MATCHER = matcher;
    }

    public final void onChanged() {

    }


    @Override
    public boolean onCreate() {
        // Only builds the helper and reports success; the database is fetched from it later by
        // each operation.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] columns, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Each query asks the current helper for its database, so it sees the replacement helper
        // made by a base-URI delete.
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = URI_MATCHER.match(uri);

        Logger.log(TAG, "query: " + uri);

        // Most cases are handled with simple Query Builder
        final QueryBuilder qb = new QueryBuilder();

        // Each case sets qb.table to a table name or a full join expression, maps column names
        // that are computed or would be ambiguous across joined tables, and adds filters from the
        // URI. The shared code after the switch then applies the caller's selection, distinct and
        // limit.
        switch (match) {
            case 100:
                qb.table = "countries";
                break;
            case 101:
                qb.table = "countries";
                // The last segment is the country id, e.g. countries/7 filters on country_id=7.
                qb.where("country_id=?", new String[]{uri.getLastPathSegment()});
                break;

            case 200:
            case 201:
            case 202: {
                // The left join keeps every league; entity_id is non-null only for a league that
                // has an excluded row with excluded_type 1.
                qb.table = "countries inner join leagues on leagues.country_id=countries.country_id left join excluded on entity_id = league_id and excluded_type = 1";
                // country_id exists in both countries and leagues, as the join condition shows, so
                // it and the other shared names are tied to leagues.
                qb.mapToTable("_id", "leagues");
                qb.mapToTable("country_id", "leagues");
                qb.mapToTable("updated", "leagues");
                // Example: league 42 with an excluded row whose entity_id is 42 gets is_excluded
                // 1. A league with no such row has a NULL entity_id, which COALESCE turns into 0,
                // giving is_excluded 0.
                qb.map("is_excluded", "CASE WHEN COALESCE(entity_id, 0) > 0 THEN 1 ELSE 0 END");

                // Only code 202 carries a type in its last segment; for 201 that segment is the
                // league id, used further down.
                final String type = match == 202 ? uri.getLastPathSegment() : null;
                if (type != null) {
                    qb.where("type=?", new String[]{type});

                    // With excluded=true only excluded leagues are returned, whatever the type.
                    // Any other value, or no parameter, falls through to the rule for the active
                    // type.
                    if (uri.getQueryParameter("excluded") != null && uri.getQueryParameter("excluded").equals(Boolean.TRUE.toString())) {
                        qb.where("COALESCE(entity_id, 0) > 0");
                    } else {
                        // For the type "active" without excluded=true, excluded leagues are
                        // dropped; other types keep both kinds.
                        if ("active".equals(type)) {
                            // get only non-excluded item
                            qb.where("COALESCE(entity_id, 0) = 0");
                        }
                    }
                }

                if (match == 201) {
                    qb.where("league_id=?", new String[]{uri.getLastPathSegment()});
                }
                break;
            }
            case 203: {
                // The league id comes from the contract helper, while the last segment is the type
                // matched against leagues.type.
                final String leagueId = BetStatsContract.LeagueTeams.getLeagueId(uri);
                qb.table = "teams inner join leagues_teams on leagues_teams.team_id=teams.team_id inner join leagues on leagues.league_id=leagues_teams.league_id";

                qb.mapToTable("_id", "teams");
                qb.mapToTable("team_id", "teams");
                qb.where("leagues_teams.league_id=?", new String[]{leagueId});
                qb.where("leagues.type=?", new String[]{uri.getLastPathSegment()});

                break;
            }
            // Codes 204 to 206 read a per-league table filtered by the id from the leagues/#/...
            // path; codes 1000 to 1002 read the same tables without a filter.
            case 204:
                qb.table = "league_stats";
                qb.where("league_id=?", new String[]{BetStatsContract.LeagueStats.getLeagueId(uri)});
            	break;

            case 205:
                qb.table = "league_stats_results";
                qb.where("league_id=?", new String[]{BetStatsContract.LeagueStatsResults.getLeagueId(uri)});
            	break;
            case 206:
                qb.table = "league_stats_scores";
                qb.where("league_id=?", new String[]{BetStatsContract.LeagueStatsScores.getLeagueId(uri)});
                break;

            case 300:
                qb.table = "teams";
                break;
            case 301:
                qb.table = "teams";
                qb.where("team_id=?", new String[]{uri.getLastPathSegment()});
                break;

            case 302:
            case 307:
                // Codes 302 and 307 share this join. teams is joined twice, as T1 for home and T2
                // for away, so team_name and team_logo are exposed under separate home_ and away_
                // names.
                qb.table = "teams_next_matches inner join teams as T1 on teams_next_matches.home_id = T1.team_id inner join teams as T2 on teams_next_matches.away_id = T2.team_id inner join leagues on leagues.league_id = teams_next_matches.league_id inner join countries on countries.country_id = leagues.country_id";

                qb.map("home_team_name", "T1.team_name");
                qb.map("away_team_name", "T2.team_name");

                qb.map("home_team_logo", "T1.team_logo");
                qb.map("away_team_logo", "T2.team_logo");

                qb.mapToTable("locked", "teams_next_matches");

                // Only 302 filters by the team in the path, and it can be narrowed further with a
                // league_id query parameter, e.g. ?league_id=4. Code 307 returns every row of the
                // join.
                if (match == 302) {
                    qb.where("teams_next_matches.team_id=?", new String[]{BetStatsContract.TeamsNextMatches.getTeamId(uri)});

                    if (uri.getQueryParameter("league_id") != null) {
                        qb.where("teams_next_matches.league_id=?", new String[]{uri.getQueryParameter("league_id")});
                    }
                }
                break;

            case 303:
            case 308:
                // T1 is teams_results.team_id and T2 is opponent_id, so the home_ names carry the
                // listed team and the away_ names its opponent.
                qb.table = "teams_results inner join teams as T1 on teams_results.team_id = T1.team_id inner join teams as T2 on teams_results.opponent_id = T2.team_id inner join leagues on leagues.league_id = teams_results.team_league_id inner join countries on countries.country_id = leagues.country_id";

                qb.map("home_team_name", "T1.team_name");
                qb.map("away_team_name", "T2.team_name");

                qb.map("home_team_logo", "T1.team_logo");
                qb.map("away_team_logo", "T2.team_logo");

                qb.mapToTable("country_id", "countries");

                qb.mapToTable("team_league_id", "teams_results");

                if (match == 303) {
                    qb.where("teams_results.team_id=?", new String[]{BetStatsContract.TeamsResults.getTeamId(uri)});
                }
                break;

            case 305:
            case 309:
                qb.table = "teams_stats";
                if (match == 305) {
                    qb.where("teams_stats.team_id=?", new String[]{BetStatsContract.TeamsStats.getTeamId(uri)});
                }
                break;

            case 400:
                qb.table = "matches";
                break;
            case 401:
            case 402:
                // Codes 401 and 402 share this join, which supplies team, league and country names
                // and logos under the mapped names.
                qb.table = "matches inner join teams as T1 on matches.home_id = T1.team_id inner join teams as T2 on matches.away_id = T2.team_id inner join leagues on leagues.league_id = matches.league_id inner join countries on countries.country_id = leagues.country_id";

                qb.mapToTable("_id", "matches");
                qb.map("country_logo", "countries.country_logo");
                qb.map("league_logo", "leagues.league_logo");
                qb.map("home_name", "T1.team_name");
                qb.map("away_name", "T2.team_name");
                qb.map("home_logo", "T1.team_logo");
                qb.map("away_logo", "T2.team_logo");
                qb.mapToTable("locked", "matches");

                // 401 keeps "leagues"-mode rows of one league whose league type equals the URI
                // type. 402 keeps "all"-mode rows whose league type is getTypeName(1).
                if (match == 401) {
                    qb.where("matches.league_id=?", new String[]{BetStatsContract.Matches.getLeagueId(uri)});
                    qb.where("mode=?", new String[]{"leagues"});
                    qb.where("leagues.type=?", new String[]{BetStatsContract.Matches.getType(uri)});
                } else { // 402
                    qb.where("mode=?", new String[]{"all"});
                    qb.where("leagues.type=?", new String[]{BetStatsContract.getTypeName(1)});
                }
                // Applies to both codes: the match's own type must also equal the type parsed from
                // the URI.
                qb.where("matches.type=?", new String[]{BetStatsContract.Matches.getType(uri)});
                break;
            case 403:
                qb.table = "match_show_ad";
                break;
            case 404:
            case 405:
                // Both codes read match_show_ad without joins and filter by the URI type. 404 adds
                // the league id and "leagues" mode, while 405 asks for "all" mode.
                qb.table = "match_show_ad";
                if (match == 404) {
                    qb.where("league_id=?", new String[]{BetStatsContract.MatchShowAd.getLeagueId(uri)});
                    qb.where("mode=?", new String[]{"leagues"});
                } else {
                    qb.where("mode=?", new String[]{"all"});
                }
                qb.where("type=?", new String[]{BetStatsContract.MatchShowAd.getType(uri)});
                break;

            case 500:
            case 501:
            case 502:
                // Unlike the matches join, leagues and countries are left-joined here, so a result
                // without a league or country row is still returned, with NULL league and country
                // columns.
                qb.table = "results inner join teams as T1 on results.home_id = T1.team_id inner join teams as T2 on results.away_id = T2.team_id left join leagues on leagues.league_id = results.league_id left join countries on countries.country_id = leagues.country_id";

                qb.mapToTable("_id", "results");
                qb.map("country_logo", "countries.country_logo");
                qb.map("league_logo", "leagues.league_logo");
                qb.map("home_name", "T1.team_name");
                qb.map("away_name", "T2.team_name");
                qb.map("home_logo", "T1.team_logo");
                qb.map("away_logo", "T2.team_logo");

                qb.mapToTable("updated", "results");
                // The URI type filters both results.type and leagues.type. In
                // leagues/7/results/<type> the segments are leagues, 7, results, <type>, so get(1)
                // yields the league id 7.
                if (match == 502) {
                    qb.where("results.mode=?", new String[]{"leagues"});
                    final String type = BetStatsContract.Results.getType(uri);
                    qb.where("results.type=?", new String[]{type});
                    qb.where("leagues.type=?", new String[]{type});
                    qb.where("results.league_id=?", new String[]{uri.getPathSegments().get(1)});
                } else if (match == 500) {
                    // Code 500 has no path filter; it is fixed to "all" mode and to getTypeName(1)
                    // for both the result type and the league type.
                    qb.where("results.mode=?", new String[]{"all"});
                    qb.where("results.type=?", new String[]{BetStatsContract.getTypeName(1)});
                    qb.where("leagues.type=?", new String[]{BetStatsContract.getTypeName(1)});
                }
                // Code 501 has no type filter and accepts either of two modes.
                if (match == 501) {
                    qb.where("result_id=?", new String[]{uri.getLastPathSegment()});
                    // The parentheses keep the two mode alternatives together when this condition
                    // is combined with the result_id filter.
                    qb.where("(mode=? OR mode=?)", BetStatsContract.getModeName(3), BetStatsContract.getModeName(2));
                }
                break;
            case 503:
            case 504:
                qb.table = "result_events";

                qb.mapToTable("_id", "result_events");
                if (match == 504) {
                    qb.where("result_events.result_id=?", new String[]{BetStatsContract.ResultEvents.getResultId(uri)});
                }
                break;

            case 600:
            	qb.table = "league_tables";
            	break;
            case 601:
            	// team_id appears in both league_tables and teams, as the join condition shows, so
            	// it and the other shared names are tied to league_tables.
            	qb.table = "league_tables inner join teams on league_tables.team_id=teams.team_id inner join leagues on league_tables.league_id=leagues.league_id";

            	qb.mapToTable("_id", "league_tables");
            	qb.mapToTable("team_id", "league_tables");
            	qb.mapToTable("matches", "league_tables");

            	qb.where("league_tables.league_id=?", new String[]{BetStatsContract.LeagueTables.getLeagueId(uri)});
                qb.where("leagues.type=?", new String[]{uri.getLastPathSegment()});
            	break;

            case 700:
            	qb.table = "forms";
            	break;
            case 701:
            	// Same shape as code 601, with forms in place of league_tables.
            	qb.table = "forms inner join teams on forms.team_id=teams.team_id inner join leagues on forms.league_id=leagues.league_id";

            	qb.mapToTable("_id", "forms");
            	qb.mapToTable("team_id", "forms");
            	qb.mapToTable("matches", "forms");

            	qb.where("forms.league_id=?", new String[]{BetStatsContract.Forms.getLeagueId(uri)});
            	qb.where("leagues.type=?", new String[]{uri.getLastPathSegment()});
            	break;

            case 800:
                qb.table = "match_details";
                break;
            case 801:
                // Returns one match-details row with the names and logos of its league and of both
                // teams.
                qb.table = "match_details inner join teams as T1 on match_details.home_id = T1.team_id inner join teams as T2 on match_details.away_id = T2.team_id inner join leagues on leagues.league_id = match_details.league_id inner join countries on countries.country_id = leagues.country_id";

                qb.mapToTable("_id", "match_details");
                qb.mapToTable("league_id", "leagues");
                qb.map("league_logo", "leagues.league_logo");
                qb.map("league_name", "leagues.league_name");
                qb.map("home_team_name", "T1.team_name");
                qb.map("home_team_logo", "T1.team_logo");
                qb.map("away_team_name", "T2.team_name");
                qb.map("away_team_logo", "T2.team_logo");
                qb.mapToTable("updated", "match_details");

                qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetails.getMatchDetailsId(uri)});
                break;
            case 802:
                qb.table = "match_details_standings";
                break;
            case 803:
                // Standings rows join teams on match_details_standing_id = team_id, so that column
                // holds a team id.
                qb.table = "match_details_standings inner join leagues on match_details_standings.league_id = leagues.league_id inner join teams on match_details_standings.match_details_standing_id = teams.team_id";

                qb.mapToTable("_id", "match_details_standings");
                qb.map("league_name", "leagues.league_name");
                qb.map("team_name", "teams.team_name");
                qb.mapToTable("matches", "match_details_standings");
                qb.mapToTable("teams_count", "match_details_standings");

                qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetailsStandings.getMatchDetailsId(uri)});
                break;
            case 804:
                qb.table = "match_details_results";
                break;
            case 805:
                // match_details is joined only to reach its home and away teams; the plain teams
                // join supplies the opponent's name.
                qb.table = "match_details_results inner join match_details on match_details.match_details_id = match_details_results.match_details_id inner join teams as T1 on T1.team_id = match_details.home_id inner join teams as T2 on T2.team_id = match_details.away_id inner join teams on match_details_results.opponent_team_id = teams.team_id";

                qb.mapToTable("_id", "match_details_results");
                qb.map("opponent_team_name", "teams.team_name");
                // Example: home_away 1 yields the home team's name; any other value, such as 0 or
                // 2, yields the away team's name.
                qb.map("this_team_name", "CASE home_away WHEN 1 THEN T1.team_name ELSE T2.team_name END");

                qb.where("match_details_results.match_details_id=?", new String[]{BetStatsContract.MatchDetailsResults.getMatchDetailsId(uri)});
                break;
            case 806:
                qb.table = "match_details_stats";
                break;
            case 807:
                qb.table = "match_details_stats";
                qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetailsStats.getMatchDetailsId(uri)});
                break;
            case 808:
                qb.table = "match_details_history";
                break;
            case 809:
                qb.table = "match_details_history";
                qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetailsHistory.getMatchDetailsId(uri)});
                break;
            case 810:
                qb.table = "match_details_news";
                break;
            case 811:
                qb.table = "match_details_news";
                qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetailsNews.getMatchDetailsId(uri)});
                break;
            case 812:
            case 813:
                qb.table = "match_details_full_history inner join teams as T1 on T1.team_id = match_details_full_history.home_team_id inner join teams as T2 on T2.team_id = match_details_full_history.away_team_id";

                qb.map("home_team_name", "T1.team_name");
                qb.map("away_team_name", "T2.team_name");
                if (match == 813) {
                    qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetailsFullHistory.getMatchDetailsId(uri)});
                }
                break;
            case 814:
            case 815:
                // Both full-history-stats codes read match_details_history_stats, the same table
                // createQueryBuilder gives code 814 for writes.
                qb.table = "match_details_history_stats";
                if (match == 815) {
                    qb.where("match_details_id=?", new String[]{BetStatsContract.MatchDetailsFullHistoryStats.getMatchDetailsId(uri)});
                }
                break;
            case 816:
            case 817:
                // Codes 816 to 823 come in pairs: the even code is the whole table, and the odd
                // code is filtered by the match-details id from the path.
                qb.table = "match_details_events";

                qb.mapToTable("_id", "match_details_events");
                if (match == 817) {
                    qb.where("match_details_events.match_details_id=?", new String[]{BetStatsContract.MatchDetailsEvents.getMatchDetailsId(uri)});
                }
                break;
            case 818:
            case 819:
                qb.table = "match_details_live_info";

                qb.mapToTable("_id", "match_details_live_info");
                if (match == 819) {
                    qb.where("match_details_live_info.match_details_id=?", new String[]{BetStatsContract.MatchDetailsLiveInfo.getMatchDetailsId(uri)});
                }
                break;
            case 820:
            case 821:
                qb.table = "match_details_score_info";

                qb.mapToTable("_id", "match_details_score_info");
                if (match == 821) {
                    qb.where("match_details_score_info.match_details_id=?", new String[]{BetStatsContract.MatchDetailsScoreInfo.getMatchDetailsId(uri)});
                }
                break;
            case 822:
            case 823:
                qb.table = "match_details_show_ad";

                qb.mapToTable("_id", "match_details_show_ad");
                if (match == 823) {
                    qb.where("match_details_show_ad.match_details_id=?",
                            new String[]{BetStatsContract.MatchDetailsShowAd.getMatchDetailsId(uri)});
                }
                break;

            case 1000:
                qb.table = "league_stats";
                break;

            case 1001:
                qb.table = "league_stats_results";
                break;

            case 1002:
                qb.table = "league_stats_scores";
                break;

            case 900:
                // The league-team link table, the same one the 203 join goes through.
                qb.table = "leagues_teams";
                break;

            case 3000:
                qb.table = "excluded";
                break;

            default:
                // Any code without a case here, including an unregistered URI's -1, throws before
                // the database is touched.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Distinct is on whenever the parameter has any non-empty value; distinct=false still
        // turns it on.
        final boolean distinct = !TextUtils.isEmpty(uri.getQueryParameter("distinct"));
        // Used verbatim as the SQL LIMIT, e.g. limit=20; when absent it is null and no limit
        // applies.
        final String limit = uri.getQueryParameter("limit");

        // The caller's selection and arguments are added after the filters that came from the URI.
        qb.where(selection, selectionArgs);

        qb.assertTable();

        // Replace requested columns with their mapped expressions
        if (columns != null) {
            // With null columns every column is returned and no mapping happens. Requested names
            // found in projectionMap are replaced by their stored expression, and the replacement
            // is written into the caller's array. Unknown names pass through unchanged.
            for (int i=0; i<columns.length; ++i) {
                final String optimized = qb.projectionMap.get(columns[i]);
                if (optimized != null) {
                    columns[i] = optimized;
                }
            }
        }

        // This string is built only for logging. db.query below rebuilds the same SQL from the
        // same parts, so the two calls must be kept in step.
        final String sql = SQLiteQueryBuilder.buildQueryString(distinct, qb.table, columns, qb.getSelection(), qb.groupBy, qb.having, sortOrder, limit);
        final StringBuilder arguments = new StringBuilder();
        // Arguments are joined with a trailing space for the log line only.
        for (int i = 0; i < qb.getSelectionArgs().length; i++) {
            arguments.append(qb.getSelectionArgs()[i]);
            arguments.append(" ");
        }
        Logger.log(QueryBuilder.TAG, "Query: " + sql);
        Logger.log(QueryBuilder.TAG, "Arguments: " + arguments.toString());

        final Cursor c = db.query(distinct, qb.table, columns, qb.getSelection(), qb.getSelectionArgs(), qb.groupBy, qb.having, sortOrder, limit);

        final Context ctx = getContext();
        if (ctx != null) {
            // Skipped when there is no context. The cursor watches this URI and its descendants,
            // so notifyChange on this URI or a parent URI reaches its observers.
            c.setNotificationUri(ctx.getContentResolver(), uri);
        }

        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Covers only some codes; every other one, including many that query accepts, throws
        // UnsupportedOperationException.
        switch (URI_MATCHER.match(uri)) {
            case 200:
                return "vnd.android.cursor.dir/vnd.betstats.leagues";
            case 201:
                return "vnd.android.cursor.item/vnd.betstats.league";
            case 100:
                return "vnd.android.cursor.dir/vnd.betstats.country";
            case 101:
                return "vnd.android.cursor.item/vnd.betstats.country";
            case 300:
                return "vnd.android.cursor.dir/vnd.betstats.teams";
            case 301:
                return "vnd.android.cursor.item/vnd.betstats.team";
            case 400:
                return "vnd.android.cursor.dir/vnd.betstats.league_matches";
            case 401:
                return "vnd.android.cursor.item/vnd.betstats.league_match";
            case 403:
                return "vnd.android.cursor.dir/vnd.betstats.matches_show_ad";
            case 404:
                return "vnd.android.cursor.item/vnd.betstats.matches_show_ad";
            case 500:
                return "vnd.android.cursor.dir/vnd.betstats.league_results";
            case 502:
                return "vnd.android.cursor.item/vnd.betstats.league_result";
            case 800:
                return "vnd.android.cursor.dir/vnd.betstats.match_details";
            case 801:
                return "vnd.android.cursor.item/vnd.betstats.match_detail";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
            case 100: {
                // insertOrThrow raises SQLException on failure instead of returning -1. Nothing
                // here catches it, so it reaches the caller or aborts the whole applyBatch.
                db.insertOrThrow("countries", null, values);
                onChanged();
                // values must contain country_id: getAsInteger returns null when the key is
                // missing, and unboxing that into int throws, after the row is already inserted.
                final int countryId = values.getAsInteger("country_id");
                // The returned countries/<id> URI matches code 101, e.g. inserting country_id 7
                // returns countries/7.
                return BetStatsContract.Countries.CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(countryId))
                        .build();
            }

            case 200: {
                db.insertOrThrow("leagues", null, values);
                onChanged();
                final int leagueId = values.getAsInteger("league_id");
                // Same rule as countries: league_id must be present, and the returned leagues/<id>
                // URI matches code 201.
                return BetStatsContract.Leagues.CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(leagueId))
                        .build();
            }

            case 300: {
                db.insertOrThrow("teams", null, values);
                onChanged();
                // All other inserts return Uri.EMPTY, so callers get no row id back.
                return Uri.EMPTY;
            }

            case 307: {
                db.insertOrThrow("teams_next_matches", null, values);
                return Uri.EMPTY;
            }

            case 308: {
                db.insertOrThrow("teams_results", null, values);
                return Uri.EMPTY;
            }

            case 309:
                db.insertOrThrow("teams_stats", null, values);
                return Uri.EMPTY;

            case 400: {
                db.insertOrThrow("matches", null, values);
                onChanged();
                return Uri.EMPTY;
            }
            case 403:
                db.insertOrThrow("match_show_ad", null, values);
                onChanged();

                return Uri.EMPTY;

            case 500: {
                db.insertOrThrow("results", null, values);
                onChanged();
                return Uri.EMPTY;
            }

            case 503: {
                db.insertOrThrow("result_events", null, values);
                onChanged();
                return Uri.EMPTY;
            }

            case 600: {
                db.insertOrThrow("league_tables", null, values);
                onChanged();
                return Uri.EMPTY;
            }

            case 700: {
                db.insertOrThrow("forms", null, values);
                onChanged();
                return Uri.EMPTY;
            }

            case 800: {
                db.insertOrThrow("match_details", null, values);

                return Uri.EMPTY;
            }
            case 802: {
                db.insertOrThrow("match_details_standings", null, values);

                return Uri.EMPTY;
            }
            case 804: {
                db.insertOrThrow("match_details_results", null, values);

                return Uri.EMPTY;
            }
            case 806: {
                db.insertOrThrow("match_details_stats", null, values);

                return Uri.EMPTY;
            }
            case 808: {
                db.insertOrThrow("match_details_history", null, values);

                return Uri.EMPTY;
            }
            case 810: {
                db.insertOrThrow("match_details_news", null, values);

                return Uri.EMPTY;
            }
            case 812: {
                db.insertOrThrow("match_details_full_history", null, values);

                return Uri.EMPTY;
            }
            case 814: {
                db.insertOrThrow("match_details_history_stats", null, values);

                return Uri.EMPTY;
            }
            case 816: {
                db.insertOrThrow("match_details_events", null, values);

                return Uri.EMPTY;
            }
            case 818: {
                db.insertOrThrow("match_details_live_info", null, values);

                return Uri.EMPTY;
            }
            case 820: {
                db.insertOrThrow("match_details_score_info", null, values);

                return Uri.EMPTY;
            }
            case 822: {
                db.insertOrThrow("match_details_show_ad", null, values);

                return Uri.EMPTY;
            }

            case 1000: {
                db.insertOrThrow("league_stats", null, values);

                return Uri.EMPTY;
            }
            case 1001: {
                db.insertOrThrow("league_stats_results", null, values);

                return Uri.EMPTY;
            }
            case 1002: {
                db.insertOrThrow("league_stats_scores", null, values);

                return Uri.EMPTY;
            }

            case 900: {
                db.insertOrThrow("leagues_teams", null, values);
                onChanged();

                return Uri.EMPTY;
            }

            case 3000: {
                db.insertOrThrow("excluded", null, values);
                // is_excluded and the league filters depend on this table, so league cursors are
                // told to requery. getContext() is called here without the null check that query
                // uses.
                getContext().getContentResolver().notifyChange(BetStatsContract.Leagues.CONTENT_URI, null);
                return Uri.EMPTY;
            }

            default:
                // Codes that only query handles, such as item or filtered URIs, cannot be inserted
                // into.
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
        }
    }

    /**
     * Applies the given set of {@link ContentProviderOperation}, executing inside
     * a {@link SQLiteDatabase} transaction. All changes will be rolled back if
     * any single one fails.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Each operation calls back into this provider's insert, update or delete, which get their
        // database from the same helper, so their writes run inside this transaction.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int numOperations = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // The results array is passed so a later operation can back-reference an earlier
                // one's result by index.
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Marked successful only after every operation returns. If any operation throws, this
            // line is skipped and endTransaction in the finally block rolls everything back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // Deleting the base URI wipes and recreates the whole database
        if (uri.equals(BetStatsContract.BASE_CONTENT_URI)) {
            // The helper is closed before the file is deleted and a new helper is assigned
            // afterwards, so later operations open a fresh database. The selection is ignored and
            // the count is always 1.
            dbHelper.close();
            DatabaseHelper.deleteDatabase(getContext());
            dbHelper = new DatabaseHelper(getContext());
            onChanged();

            return 1;
        }

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // createQueryBuilder accepts only collection codes, so item URIs such as teams/5 throw
        // here; rows must be chosen through the selection.
        final QueryBuilder qb = createQueryBuilder(uri);
        final int match = URI_MATCHER.match(uri);
        qb.where(selection, selectionArgs);
        qb.assertTable();

        // Returns the number of rows SQLiteDatabase.delete reports as removed.
        final int count = db.delete(qb.table, qb.getSelection(), qb.getSelectionArgs());
        onChanged();

        // League queries join the excluded table, so removing rows from it changes their results.
        if (match == 3000) {
            getContext().getContentResolver().notifyChange(BetStatsContract.Leagues.CONTENT_URI, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        // Same limit as delete: only collection URIs resolve to a table, and rows are chosen only
        // by the caller's selection.
        final QueryBuilder qb = createQueryBuilder(uri);

        qb.where(selection, selectionArgs);
        qb.assertTable();

        // Returns the number of rows SQLiteDatabase.update reports as changed.
        final int count = db.update(qb.table, values, qb.getSelection(), qb.getSelectionArgs());
        onChanged();

        // As in insert and delete, league cursors depend on the excluded table.
        if (match == 3000) {
            getContext().getContentResolver().notifyChange(BetStatsContract.Leagues.CONTENT_URI, null);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // No files are served; every URI throws.
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * Maps each writable collection code to its single table name, with no joins, mappings or
     * filters, for use by update and delete.
     */
    public final QueryBuilder createQueryBuilder(Uri uri) {
        final QueryBuilder qb = new QueryBuilder();
        final int match = URI_MATCHER.match(uri);

        switch (match) {
            case 100:
                qb.table = "countries";
                break;

            case 200:
                qb.table = "leagues";
                break;

            case 300:
                qb.table = "teams";
                break;

            case 307:
                qb.table = "teams_next_matches";
                break;

            case 308:
                qb.table = "teams_results";
                break;

            case 309:
                qb.table = "teams_stats";
                break;

            case 400:
                qb.table = "matches";
                break;
            case 403:
                qb.table = "match_show_ad";
                break;
            case 500:
                qb.table = "results";
                break;
            case 503:
                qb.table = "result_events";
                break;

            case 600:
                qb.table = "league_tables";
                break;

            case 700:
                qb.table = "forms";
                break;

            case 800:
                qb.table = "match_details";
                break;
            case 802:
                qb.table = "match_details_standings";
                break;
            case 804:
                qb.table = "match_details_results";
                break;
            case 806:
                qb.table = "match_details_stats";
                break;
            case 808:
                qb.table = "match_details_history";
                break;
            case 810:
                qb.table = "match_details_news";
                break;
            case 812:
                qb.table = "match_details_full_history";
                break;
            case 814:
                qb.table = "match_details_history_stats";
                break;
            case 816:
                qb.table = "match_details_events";
                break;
            case 818:
                qb.table = "match_details_live_info";
                break;
            case 820:
                qb.table = "match_details_score_info";
                break;
            case 822:
                qb.table = "match_details_show_ad";
                break;

            case 1000:
                qb.table = "league_stats";
                break;
            case 1001:
                qb.table = "league_stats_results";
                break;
            case 1002:
                qb.table = "league_stats_scores";
                break;
            case 900:
                qb.table = "leagues_teams";
                break;

            case 3000:
                qb.table = "excluded";
                break;

            default:
                // The message includes the matched code, which is -1 for an unregistered URI and
                // helps tell a wrong path from a code with no case here.
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
        }

        return qb;
    }
}
