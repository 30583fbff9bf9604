/*
 * Immutable header row holding a competition's id and name; VipAdapter gives it view type 0.
 */
package app.model;

/**
 * A competition's header over its rows.
 */
public class CompetitionItem implements FeedItem {
    public final int id;
    public final String name;

    public CompetitionItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
