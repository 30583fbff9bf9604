/*
 * Static helpers for measuring views, building error messages, checking collections and collecting
 * match ids from a feed.
 */
package b.y;

import android.view.View;

import app.model.FeedItem;
import app.model.MatchItem;
import app.ui.state.StatusMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared helpers.
 */
public final class Utils {

    /** The size a view takes from its measure spec, or the given size when it is unspecified. */
    public static int defaultSize(int measureSpec, int size) {
        // View.getDefaultSize takes the size first, so the arguments swap here.
        return View.getDefaultSize(size, measureSpec);
    }

    /** The message for a failed request: a network failure, or any other error. */
    public static StatusMessage errorMessage(Throwable e, int networkErrorRes, int appErrorRes) {
        // Type 1 marks an error; an IOException picks the network text, any other throwable the
        // app text.
        return new StatusMessage(1, e instanceof IOException ? networkErrorRes : appErrorRes);
    }

    /** Whether the collection is null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the collection has items. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int[] toIntArray(List<Integer> ids) {
        int[] array = new int[ids.size()];
        for (int i = 0; i < array.length; i++) {
            // Each Integer is unboxed, so a null element throws NullPointerException.
            array[i] = ids.get(i);
        }
        return array;
    }

    /** The ids of the matches that the user may open: VIP-only ones need a login, unless lockedToo. */
    public static List<Integer> matchIds(List<FeedItem> items, boolean loggedIn, boolean lockedToo) {
        List<Integer> ids = new ArrayList<>();
        for (FeedItem item : items) {
            // Non-match items are skipped; a VIP-only match is kept when loggedIn or lockedToo is
            // true, so with both false only open matches remain.
            if (item instanceof MatchItem && (loggedIn || lockedToo || !((MatchItem) item).vipOnly)) {
                ids.add(((MatchItem) item).id);
            }
        }
        return ids;
    }
}
