/*
 * URI contract for the content provider: CONTENT_URI constants for countries and leagues, and
 * nested classes per table whose static getters read ids out of a URI's path. Subclasses inherit
 * their parent's getter, so LeagueTables.getLeagueId reads the league id. getTypeName and
 * getModeName turn numeric codes into string names.
 */
package com.welritix.apps.android.betdata.data.database;

import android.net.Uri;

/**
 * URIs of BetStatsProvider and the ids and types read back from their path segments.
 */
public final class BetStatsContract {

    /**
     * The authority every URI here uses; it must match the provider's declared authority.
     */
    public static final String CONTENT_AUTHORITY = "com.welritix.apps.android.betdata.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /** The league type that the leagues tab shows, and the tips server's names of the others. */
    public static String getTypeName(int type) {
        // Codes 1, 6 and 8 have names; any other code comes back as its digits, so 3 gives "3".
        switch (type) {
            case 1:
                return "active";
            case 6:
                return "vip";
            case 8:
                return "draws";
            default:
                return String.valueOf(type);
        }
    }

    /** Mode 2 stores the rows of the combined list, mode 3 those per league. */
    public static String getModeName(int mode) {
        // Any mode but 3 maps to "all", including 0 or 2.
        return mode == 3 ? "leagues" : "all";
    }

    /** URIs of the form leagues/#/...: the league id is the second segment. */
    public static class LeagueChild {
        public static String getLeagueId(Uri uri) {
            // For leagues/42/teams the segments are leagues, 42, teams, so this returns "42"; a
            // URI with fewer than two segments throws IndexOutOfBoundsException.
            return uri.getPathSegments().get(1);
        }
    }

    /** URIs of the form teams/#/...: the team id is the second segment. */
    public static class TeamChild {
        public static String getTeamId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /** URIs of the form match_details/#/...: the match details id is the second segment. */
    public static class MatchDetailsChild {
        public static String getMatchDetailsId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /** URIs whose last segment is a type. */
    public static class TypedLeagueChild extends LeagueChild {
        public static String getType(Uri uri) {
            // For leagues/42/matches/vip this returns "vip"; the league id comes from the
            // inherited getLeagueId.
            return uri.getLastPathSegment();
        }
    }

    public static final class Countries {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("countries").build();
    }

    public static final class Leagues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leagues").build();
    }

    /**
     * Adds nothing itself; the inherited getLeagueId serves its URIs.
     */
    public static final class LeagueTeams extends LeagueChild {
    }

    public static final class LeagueStats extends LeagueChild {
    }

    public static final class LeagueStatsResults extends LeagueChild {
    }

    public static final class LeagueStatsScores extends LeagueChild {
    }

    public static final class LeagueTables extends LeagueChild {
    }

    public static final class Forms extends LeagueChild {
    }

    /**
     * Matches, MatchShowAd and Results take both a league id and a type from their URI.
     */
    public static final class Matches extends TypedLeagueChild {
    }

    public static final class MatchShowAd extends TypedLeagueChild {
    }

    public static final class Results extends TypedLeagueChild {
    }

    public static final class ResultEvents {
        /**
         * Stands alone rather than extending a child class, but reads its id the same way, from
         * the second segment.
         */
        public static String getResultId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /**
     * Team tables read the team id through TeamChild.
     */
    public static final class TeamsNextMatches extends TeamChild {
    }

    public static final class TeamsResults extends TeamChild {
    }

    public static final class TeamsStats extends TeamChild {
    }

    /**
     * The match details tables all read their id through MatchDetailsChild.
     */
    public static final class MatchDetails extends MatchDetailsChild {
    }

    public static final class MatchDetailsStandings extends MatchDetailsChild {
    }

    public static final class MatchDetailsResults extends MatchDetailsChild {
    }

    public static final class MatchDetailsStats extends MatchDetailsChild {
    }

    public static final class MatchDetailsHistory extends MatchDetailsChild {
    }

    public static final class MatchDetailsNews extends MatchDetailsChild {
    }

    public static final class MatchDetailsFullHistory extends MatchDetailsChild {
    }

    public static final class MatchDetailsFullHistoryStats extends MatchDetailsChild {
    }

    public static final class MatchDetailsEvents extends MatchDetailsChild {
    }

    public static final class MatchDetailsLiveInfo extends MatchDetailsChild {
    }

    public static final class MatchDetailsScoreInfo extends MatchDetailsChild {
    }

    public static final class MatchDetailsShowAd extends MatchDetailsChild {
    }
}
