/*
 * Holds a message kind and the string resource id of its text, both fixed at construction.
 */
package app.ui.state;

/**
 * A message shown in place of or over a list: type 0 tells, type 1 is an error.
 */
public class StatusMessage {
    public final int type;
    public final int textRes;

    public StatusMessage(int type, int textRes) {
        this.type = type;
        this.textRes = textRes;
    }
}
