/*
 * Exercises the content provider behind BetStatsContract through a real ContentResolver. It covers
 * URI matching for list, item and filtered paths, the joins that add country, league and team
 * names, and the distinct, limit and excluded query parameters. It also covers update and delete
 * with selections, batch rollback, MIME types, and wiping everything through the base URI. setUp
 * seeds one country, two active leagues and two teams before each test. The public uri and values
 * helpers are shared with the UI tests so they can seed the same tables.
 */
package com.welritix.apps.android.betdata.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welritix.apps.android.betdata.data.database.BetStatsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BetStatsProviderTest {

    private ContentResolver resolver;

    /**
     * Appends a path, which may hold several segments and a query string such as
     * leagues/active?excluded=true, to BASE_CONTENT_URI.
     */
    public static Uri uri(String path) {
        return Uri.parse(BetStatsContract.BASE_CONTENT_URI + "/" + path);
    }

    /**
     * Takes alternating column names and values and stores every value as its String.valueOf form,
     * so values("team_id", 100) puts the text "100". An odd argument count throws
     * ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
     */
    public static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }

    /** Rows of the given column, in cursor order, as text. */
    private List<String> column(String path, String column, String selection, String... args) {
        List<String> rows = new ArrayList<>();
        // An empty varargs array is sent as null selection arguments; try-with-resources closes
        // the cursor even if reading a row throws.
        try (Cursor c = resolver.query(uri(path), new String[]{column}, selection, args.length == 0 ? null : args, null)) {
            while (c.moveToNext()) {
                // Index 0 is the only column, because the projection asks for exactly one.
                rows.add(c.getString(0));
            }
        }
        return rows;
    }

    private List<String> column(String path, String column) {
        // With no varargs, args is empty, so both the selection and its arguments reach the
        // provider as null.
        return column(path, column, null);
    }

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(uri("countries"), values("country_id", 1, "country_name", "England"));
        resolver.insert(uri("leagues"), values("league_id", 10, "country_id", 1, "league_name", "Premier", "type", "active"));
        resolver.insert(uri("leagues"), values("league_id", 11, "country_id", 1, "league_name", "Cup", "type", "active"));
        resolver.insert(uri("teams"), values("team_id", 100, "team_name", "Reds"));
        resolver.insert(uri("teams"), values("team_id", 101, "team_name", "Blues"));
    }

    @Test
    public void leaguesJoinTheirCountryAndActiveLeavesOutExcluded() {
        // Insert answers with the collection URI plus the new row's league_id, here leagues/12.
        assertEquals(uri("leagues/12"), resolver.insert(uri("leagues"), values("league_id", 12, "country_id", 1, "league_name", "Youth", "type", "youth")));
        // Every league row carries country_name from the join with countries on country_id, so all
        // three read England.
        assertEquals(Arrays.asList("England", "England", "England"), column("leagues", "country_name"));
        assertEquals(Arrays.asList("Cup"), column("leagues/11", "league_name"));
        resolver.insert(uri("excluded"), values("entity_id", 11, "excluded_type", 1));
        // is_excluded is worked out per league: with league 11 listed in excluded under
        // excluded_type 1, rows 10, 11 and 12 read 0, 1 and 0.
        assertEquals(Arrays.asList("0", "1", "0"), column("leagues", "is_excluded"));
        assertEquals(Arrays.asList("Youth"), column("leagues/youth", "league_name"));
        // leagues/active keeps type active and drops excluded leagues, so only Premier remains;
        // adding excluded=true inverts that to the one excluded active league, Cup.
        assertEquals(Arrays.asList("Premier"), column("leagues/active", "league_name"));
        assertEquals(Arrays.asList("Cup"), column("leagues/active?excluded=true", "league_name"));
    }

    @Test
    public void matchesResultsFormsAndDetailsJoinTeamNames() {
        resolver.insert(uri("matches"), values("match_id", 1, "league_id", 10, "home_id", 100, "away_id", 101, "mode", "leagues", "type", "active"));
        resolver.insert(uri("matches"), values("match_id", 2, "league_id", 11, "home_id", 101, "away_id", 100, "mode", "all", "type", "vip"));
        // The nested leagues/10/matches/active path filters by league and type and finds match 1,
        // which has mode leagues. matches/vip finds match 2, whose away team 100 is Reds.
        // matches/active is empty because the only active match has mode leagues rather than all.
        assertEquals(Arrays.asList("Reds"), column("leagues/10/matches/active", "home_name"));
        assertEquals(Arrays.asList("Reds"), column("matches/vip", "away_name"));
        assertEquals(Arrays.asList(), column("matches/active", "away_name"));

        resolver.insert(uri("results"), values("result_id", 5, "league_id", 10, "home_id", 100, "away_id", 101, "mode", "all", "type", "active"));
        resolver.insert(uri("results"), values("result_id", 6, "league_id", 10, "home_id", 101, "away_id", 100, "mode", "leagues", "type", "active"));
        // Results split by mode in the same way. Plain results returns only result 5, which has
        // mode all and home team Reds. The league path returns only result 6, which has mode
        // leagues and home team Blues.
        assertEquals(Arrays.asList("Reds"), column("results", "home_name"));
        assertEquals(Arrays.asList("Blues"), column("leagues/10/results/active", "home_name"));
        assertEquals(Arrays.asList("Reds"), column("results/6", "away_name"));

        resolver.insert(uri("forms"), values("league_id", 10, "team_id", 101, "points", 7));
        assertEquals(Arrays.asList("Blues"), column("leagues/10/forms/active", "team_name"));

        resolver.insert(uri("match_details"), values("match_details_id", 3, "league_id", 10, "home_id", 100, "away_id", 101));
        resolver.insert(uri("match_details_results"), values("match_details_id", 3, "opponent_team_id", 101, "home_away", 1));
        resolver.insert(uri("match_details_results"), values("match_details_id", 3, "opponent_team_id", 100, "home_away", 0));
        assertEquals(Arrays.asList("Premier"), column("match_details/3", "league_name"));
        // this_team_name is the side of match 3 that is not the opponent: opponent 101 gives Reds
        // and opponent 100 gives Blues, in insertion order.
        assertEquals(Arrays.asList("Reds", "Blues"), column("match_details/3/match_details_results", "this_team_name"));
        assertEquals(Arrays.asList("Blues", "Reds"), column("match_details/3/match_details_results", "opponent_team_name"));
    }

    @Test
    public void distinctLimitUpdateAndDeleteWithSelection() {
        // distinct=true collapses the joined league rows that share a country_name into one
        // England; limit=1 keeps only the first team row.
        assertEquals(Arrays.asList("England"), column("leagues?distinct=true", "country_name"));
        assertEquals(Arrays.asList("Reds"), column("teams?limit=1", "team_name"));

        assertEquals(1, resolver.update(uri("teams"), values("team_name", "Greens"), "team_id=?", new String[]{"101"}));
        assertEquals(Arrays.asList("Reds", "Greens"), column("teams", "team_name"));
        assertEquals(1, resolver.delete(uri("teams"), "team_id=?", new String[]{"100"}));
        assertEquals(Arrays.asList("Greens"), column("teams", "team_name"));
        // Item URIs such as leagues/10 are not accepted by delete and throw.
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(uri("leagues/10"), null, null));
    }

    @Test
    public void failedBatchLeavesNothing() {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(uri("teams")).withValues(values("team_id", 102, "team_name", "Whites")).build());
        ops.add(ContentProviderOperation.newInsert(uri("teams")).withValues(values("team_id", 100, "team_name", "Again")).build());
        // The second insert reuses the seeded team_id 100, so the batch fails as a whole. The
        // check after it shows that Whites, inserted first, was rolled back too.
        assertThrows(Exception.class, () -> resolver.applyBatch(BetStatsContract.CONTENT_AUTHORITY, ops));
        assertEquals(Arrays.asList("Reds", "Blues"), column("teams", "team_name"));
    }

    @Test
    public void unknownUrisThrowAndDeletingTheBaseUriEmptiesTheTables() throws Exception {
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(uri("nothing"), null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(uri("leagues/10"), values("x", 1)));
        assertThrows(UnsupportedOperationException.class, () -> resolver.getType(uri("teams_stats")));
        // Item paths get the vnd.android.cursor.item MIME type with a league subtype, while
        // teams_stats has no MIME type and throws.
        assertEquals("vnd.android.cursor.item/vnd.betstats.league", resolver.getType(uri("leagues/10")));

        // Deleting the base URI clears every table, yet it reports 1 rather than the number of
        // rows removed.
        assertEquals(1, resolver.delete(BetStatsContract.BASE_CONTENT_URI, null, null));
        assertEquals(Arrays.asList(), column("teams", "team_name"));
        assertEquals(Arrays.asList(), column("leagues", "league_name"));
    }
}
