/*
 * Writes each event as one debug line, "category / action", adding " / label" only when label is
 * non-null.
 */
package app.util;

/**
 * Records the app's analytics events in the log.
 */
public class Analytics {

    public static final String TAG = Logger.tagFor(Analytics.class);

    public void logEvent(String category, String action, String label) {
        Logger.log(TAG, category + " / " + action + (label == null ? "" : " / " + label));
    }
}
