/*
 * Starts detail screens with two extras: the chosen id and, optionally, the id list of the screen
 * it came from, which the receiver may use to page through neighbouring items.
 */
package d.c.d.d0;

import android.app.Activity;
import android.content.Intent;

import com.welritix.apps.android.betdata.ui.competition.CompetitionActivity;
import com.welritix.apps.android.betdata.ui.matchdetails.InfoSubscribeActivity;
import com.welritix.apps.android.betdata.ui.matchdetails.MatchDetailsActivity;

/**
 * Opens the app's detail screens: each gets the chosen id and the ids of the list it came from.
 */
public final class Navigator {

    /**
     * Receivers read EXTRA_ID with a default of 0, so a missing id turns into 0 rather than an
     * error.
     */
    public static final String EXTRA_ID = "com.welritix.apps.android.betdata.intent.extra.ID";
    public static final String EXTRA_IDS = "com.welritix.apps.android.betdata.intent.extra.IDS";

    /** The competition screen. */
    public static void openCompetition(Activity activity, int competitionId, int[] ids) {
        open(activity, CompetitionActivity.class, competitionId, ids);
    }

    /** The match details screen. */
    public static void openMatchDetails(Activity activity, int matchId, int[] ids) {
        open(activity, MatchDetailsActivity.class, matchId, ids);
    }

    /** The VIP subscription screen. */
    public static void openSubscribe(Activity activity) {
        // Carries no extras; the subscription screen reads none.
        activity.startActivity(new Intent(activity, InfoSubscribeActivity.class));
    }

    public static void open(Activity activity, Class<? extends Activity> screen, int id, int[] ids) {
        // ids may be null, which TeamDetailsActivity treats as a list holding just the chosen id.
        activity.startActivity(new Intent(activity, screen).putExtra(EXTRA_ID, id).putExtra(EXTRA_IDS, ids));
    }
}
