package app.model;

/**
 * A row of the VIP lists.
 */
public interface FeedItem {
}
