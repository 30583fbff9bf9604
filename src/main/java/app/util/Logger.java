/*
 * Tags come from a class's simple name, and messages go out at debug level through Android's Log.
 */
package app.util;

import android.util.Log;

public final class Logger {

    public static String tagFor(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
