/*
 * Holds one mutable text value, set at construction.
 */
package app.sports.core.android.base.api.model;

/**
 * A news alert about a match.
 */
public class NewsAlert {
    public String text;

    public NewsAlert(String text) {
        this.text = text;
    }
}
