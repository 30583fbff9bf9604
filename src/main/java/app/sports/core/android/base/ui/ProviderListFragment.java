/*
 * Shows a two-line list from a content provider query. newInstance stores the provider path and
 * two column names in the arguments. onViewCreated reads them back, queries that path under
 * BetStatsContract's base URI, and binds the two columns to the two text lines of each row.
 */
package app.sports.core.android.base.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.ListFragment;

import com.welritix.apps.android.betdata.data.database.BetStatsContract;

/**
 * Lists the rows of a provider path, two columns a row.
 */
public class ProviderListFragment extends ListFragment {

    public static ProviderListFragment newInstance(String path, String firstColumn, String secondColumn) {
        Bundle args = new Bundle();
        // The order matters: index 0 is the path and indexes 1 and 2 are the columns, as
        // onViewCreated reads them.
        args.putStringArray("list", new String[]{path, firstColumn, secondColumn});
        ProviderListFragment fragment = new ProviderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] list = requireArguments().getStringArray("list");
        // appendEncodedPath keeps the slash in a path such as leagues/ plus a type name, so it
        // becomes two URI segments; _id is requested because SimpleCursorAdapter needs that
        // column.
        Cursor cursor = requireContext().getContentResolver().query(
                BetStatsContract.BASE_CONTENT_URI.buildUpon().appendEncodedPath(list[0]).build(),
                new String[]{"_id", list[1], list[2]}, null, null, null);
        // Flags 0 turns off auto-requery, so the list shows what the query returned on the main
        // thread.
        setListAdapter(new SimpleCursorAdapter(requireContext(), android.R.layout.simple_list_item_2, cursor,
                new String[]{list[1], list[2]}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }

    /**
     * Hands the adapter a null cursor, because changeCursor closes the cursor it replaces.
     */
    @Override
    public void onDestroyView() {
        ((SimpleCursorAdapter) getListAdapter()).changeCursor(null);
        super.onDestroyView();
    }
}
