/*
 * A grouped-list row that carries only a mutable title string.
 */
package app.sports.core.android.base.model;

public class GroupItem implements ListItem {
    public String title;

    public GroupItem(String title) {
        this.title = title;
    }
}
