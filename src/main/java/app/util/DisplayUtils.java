/*
 * Screen checks read from the current configuration; titles show at a width of 360 dp or more.
 */
package app.util;

import android.content.Context;

public final class DisplayUtils {

    /** Whether the screen is wide enough for the titles over the tipsters' bars. */
    public static boolean showTitles(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 360;
    }
}
