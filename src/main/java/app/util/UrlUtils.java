/*
 * Opens a URL by starting an ACTION_VIEW intent for the parsed string from the given context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlUtils {

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
