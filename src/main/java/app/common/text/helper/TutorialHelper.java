/*
 * Two static helpers: one joins two strings, and the other writes a debug log line made of prefix
 * then message under the given tag.
 */
package app.common.text.helper;

import app.sports.core.android.base.util.Logger;

public final class TutorialHelper {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void logWithPrefix(String prefix, String message, String tag) {
        Logger.log(tag, prefix + message);
    }
}
