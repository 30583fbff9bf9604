/*
 * Creates the schema from TABLES when SQLiteOpenHelper first opens the database, giving every
 * table an autoincrement _id primary key ahead of its listed columns. Any version change drops
 * every listed table and rebuilds the schema, so stored data is lost; deleteDatabase removes the
 * whole file instead.
 */
package com.welritix.apps.android.betdata.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The BetStats database: every table of BetStatsProvider, each with an _id row key.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name in the app's database directory; deleteDatabase uses the same name.
     */
    public static final String DATABASE_NAME = "betstats.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which wipes all tables.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Each row is a table name and its column definitions. UNIQUE on country_id, league_id,
     * team_id and match_details_id rejects a second row with the same id in those tables; the
     * others allow repeated ids, such as many leagues_teams rows per league.
     */
    public static final String[][] TABLES = {
            {"countries", "country_id INTEGER NOT NULL UNIQUE, country_name TEXT, country_logo TEXT, updated INTEGER"},
            {"leagues", "league_id INTEGER NOT NULL UNIQUE, country_id INTEGER, league_name TEXT, league_logo TEXT, type TEXT, updated INTEGER"},
            {"excluded", "entity_id INTEGER NOT NULL, excluded_type INTEGER NOT NULL"},
            {"teams", "team_id INTEGER NOT NULL UNIQUE, team_name TEXT, team_logo TEXT"},
            {"leagues_teams", "league_id INTEGER NOT NULL, team_id INTEGER NOT NULL"},
            {"league_stats", "league_id INTEGER NOT NULL, name TEXT, value TEXT"},
            {"league_stats_results", "league_id INTEGER NOT NULL, name TEXT, value TEXT"},
            {"league_stats_scores", "league_id INTEGER NOT NULL, name TEXT, value TEXT"},
            {"teams_next_matches", "team_id INTEGER NOT NULL, league_id INTEGER, home_id INTEGER, away_id INTEGER, match_time TEXT, locked INTEGER"},
            {"teams_results", "team_id INTEGER NOT NULL, team_league_id INTEGER, opponent_id INTEGER, home_away INTEGER, team_goals INTEGER, opponent_goals INTEGER, match_time TEXT"},
            {"teams_stats", "team_id INTEGER NOT NULL, stats_type INTEGER, wins INTEGER, draws INTEGER, losses INTEGER, over INTEGER, under INTEGER, goals_01 INTEGER, goals_23 INTEGER, goals_46 INTEGER"},
            {"matches", "match_id INTEGER NOT NULL, league_id INTEGER, home_id INTEGER, away_id INTEGER, mode TEXT, type TEXT, match_time TEXT, locked INTEGER"},
            {"match_show_ad", "league_id INTEGER, mode TEXT, type TEXT, show_ad INTEGER"},
            {"results", "result_id INTEGER NOT NULL, league_id INTEGER, home_id INTEGER, away_id INTEGER, mode TEXT, type TEXT, home_goals INTEGER, away_goals INTEGER, match_time TEXT, updated INTEGER"},
            {"result_events", "result_id INTEGER NOT NULL, minute INTEGER, event TEXT"},
            {"league_tables", "league_id INTEGER NOT NULL, team_id INTEGER NOT NULL, position INTEGER, matches INTEGER, points INTEGER"},
            {"forms", "league_id INTEGER NOT NULL, team_id INTEGER NOT NULL, group_name TEXT, position INTEGER, matches INTEGER, points INTEGER, goals_for INTEGER, goals_against INTEGER, goals_diff INTEGER, last_results TEXT"},
            {"match_details", "match_details_id INTEGER NOT NULL UNIQUE, league_id INTEGER, home_id INTEGER, away_id INTEGER, match_time TEXT, updated INTEGER"},
            {"match_details_standings", "match_details_id INTEGER NOT NULL, match_details_standing_id INTEGER, league_id INTEGER, position INTEGER, matches INTEGER, points INTEGER, teams_count INTEGER"},
            {"match_details_results", "match_details_id INTEGER NOT NULL, opponent_team_id INTEGER, home_away INTEGER, score TEXT"},
            {"match_details_stats", "match_details_id INTEGER NOT NULL, name TEXT, home_value TEXT, away_value TEXT"},
            {"match_details_history", "match_details_id INTEGER NOT NULL, name TEXT, value TEXT"},
            {"match_details_news", "match_details_id INTEGER NOT NULL, text TEXT"},
            {"match_details_full_history", "match_details_id INTEGER NOT NULL, home_team_id INTEGER, away_team_id INTEGER, score TEXT, match_time TEXT"},
            {"match_details_history_stats", "match_details_id INTEGER NOT NULL, name TEXT, value TEXT"},
            {"match_details_events", "match_details_id INTEGER NOT NULL, minute INTEGER, event TEXT"},
            {"match_details_live_info", "match_details_id INTEGER NOT NULL, info TEXT"},
            {"match_details_score_info", "match_details_id INTEGER NOT NULL, info TEXT"},
            {"match_details_show_ad", "match_details_id INTEGER NOT NULL, show_ad INTEGER"},
    };

    public DatabaseHelper(Context context) {
        // No cursor factory is passed, so cursors are the default kind.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static void deleteDatabase(Context context) {
        // Removes the database file through the Context by name.
        context.deleteDatabase(DATABASE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No definition declares a foreign key, so the creation order of the tables does not
        // matter.
        for (String[] table : TABLES) {
            // For teams this runs CREATE TABLE teams (_id INTEGER PRIMARY KEY AUTOINCREMENT,
            // team_id INTEGER NOT NULL UNIQUE, team_name TEXT, team_logo TEXT).
            db.execSQL("CREATE TABLE " + table[0] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + table[1] + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String[] table : TABLES) {
            // IF EXISTS keeps the drop from failing for a table the old schema lacked.
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        // Rebuilds from the current TABLES, so oldVersion and newVersion don't change the result.
        onCreate(db);
    }
}
