/*
 * Mutable settings for one tutorial step, with defaults of padding 8, target highlighted, the next
 * string on the button, and skip shown.
 */
package app.model;

import com.welritix.apps.android.betdata.R;

/**
 * One step of a tutorial: its title and text (a resource, or text when set), how far the frame
 * stands off the target, whether the target is framed, the button's text and whether skip shows.
 */
public class TutorialStep {
    public int titleRes;
    public int textRes;
    public String text;
    public int padding = 8;
    public boolean highlightTarget = true;
    public int buttonTextRes = R.string.next;
    public boolean showSkip = true;
}
