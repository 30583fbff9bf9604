/*
 * Loads one match from the content provider by the id in the intent. A header query fills in the
 * team and league names, and a second query under the same match URI reads the news alerts, in _id
 * order, into the adapter. The adapter is subclassed here only to supply the row layout for its
 * holders. A tutorial button opens a tutorial that reaches the screen through a weak reference.
 */
package com.welritix.apps.android.betdata.ui.matchdetails;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.data.database.BetStatsContract;
import com.welritix.apps.android.betdata.ui.adapter.MatchDetailsNewsAlertsAdapter;

import app.sports.core.android.base.api.model.NewsAlert;
import app.sports.core.android.base.ui.BaseActivity;
import app.ui.tutorial.result.ResultDetailsTutorial;
import d.c.d.d0.Navigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A match: the header with both teams and the league, then the match's news alerts.
 */
public class MatchDetailsActivity extends BaseActivity {

    public MatchDetailsNewsAlertsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        // The URI is base/match_details/<id>; a missing extra gives id 0.
        Uri match = BetStatsContract.BASE_CONTENT_URI.buildUpon().appendPath("match_details")
                .appendPath(String.valueOf(getIntent().getIntExtra(Navigator.EXTRA_ID, 0))).build();
        try (Cursor c = getContentResolver().query(match, new String[]{"home_team_name", "away_team_name", "league_name"}, null, null, null)) {
            // With no row, the header views keep whatever the layout gives them.
            if (c.moveToFirst()) {
                ((TextView) findViewById(R.id.home_team)).setText(c.getString(0));
                ((TextView) findViewById(R.id.away_team)).setText(c.getString(1));
                ((TextView) findViewById(R.id.league_name)).setText(c.getString(2));
            }
        }

        List<NewsAlert> alerts = new ArrayList<>();
        // The news URI extends the match URI, e.g. .../match_details/42/match_details_news, so it
        // always asks for the same match.
        try (Cursor c = getContentResolver().query(match.buildUpon().appendPath("match_details_news").build(),
                new String[]{"text"}, null, null, "_id")) {
            while (c.moveToNext()) {
                alerts.add(new NewsAlert(c.getString(0)));
            }
        }
        adapter = new MatchDetailsNewsAlertsAdapter(this) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // listener is read from the adapter as it stands when each holder is created.
                return new NewsAlertsViewHolder(getLayoutInflater().inflate(R.layout.list_item_news_alert, parent, false), listener);
            }
        };
        adapter.items = alerts;
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tutorial).setOnClickListener(v -> {
            ResultDetailsTutorial tutorial = new ResultDetailsTutorial(true, true);
            // The weak reference keeps the tutorial from holding the activity alive after it
            // closes.
            tutorial.activityRef = new WeakReference<>(this);
            tutorial.show(0, "match_details", null);
        });
    }
}
