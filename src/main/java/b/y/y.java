package b.y;

import android.view.View;

/**
 * Shared helpers.
 */
public final class y {

    /** The size a view takes from its measure spec, or the given size when it is unspecified. */
    public static int a(int measureSpec, int size) {
        return View.getDefaultSize(size, measureSpec);
    }
}
