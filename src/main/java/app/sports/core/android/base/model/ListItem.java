package app.sports.core.android.base.model;

/**
 * A row of a grouped list.
 */
public interface ListItem {
}
