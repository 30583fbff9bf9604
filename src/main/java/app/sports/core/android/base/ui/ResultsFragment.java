/*
 * Reads every row of the provider's results table into ResultItem objects when the view is
 * created, and shows them in a RecyclerView through ResultsAdapter. The tutorial view's click
 * builds a ResultsTutorial, gives it the activity and shows it from step 0. Nothing here reloads
 * the list once the view exists.
 */
package app.sports.core.android.base.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.data.database.BetStatsContract;

import app.model.ResultItem;
import app.ui.list.adapter.ResultsAdapter;
import app.ui.tutorial.result.ResultsTutorial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The results tab: the stored results under the sorting bar.
 */
public class ResultsFragment extends Fragment {

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<ResultItem> items = new ArrayList<>();
        // The query runs on the main thread, and try-with-resources closes the cursor after the
        // copy, so the adapter holds only plain objects.
        try (Cursor c = requireContext().getContentResolver().query(
                BetStatsContract.BASE_CONTENT_URI.buildUpon().appendPath("results").build(),
                new String[]{"result_id", "home_name", "away_name", "home_goals", "away_goals"}, null, null, null)) {
            while (c.moveToNext()) {
                // The indexes follow the projection above: 0 is the id, 1 and 2 the team names,
                // and 3 and 4 the goals.
                items.add(new ResultItem(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4)));
            }
        }
        ResultsAdapter adapter = new ResultsAdapter(requireContext());
        // The items are set before the adapter is attached, so no change notification is needed.
        adapter.items = items;
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tutorial).setOnClickListener(v -> {
            ResultsTutorial tutorial = new ResultsTutorial(true, true);
            // A weak reference, so the tutorial does not keep the activity alive after it is
            // destroyed.
            tutorial.activityRef = new WeakReference<>(requireActivity());
            tutorial.show(0, "results", null);
        });
    }
}
