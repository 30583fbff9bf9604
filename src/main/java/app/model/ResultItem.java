package app.model;

/**
 * A finished match with its score.
 */
public class ResultItem implements FeedItem {
    public final int id;
    public final String homeName;
    public final String awayName;
    public final int homeGoals;
    public final int awayGoals;

    public ResultItem(int id, String homeName, String awayName, int homeGoals, int awayGoals) {
        this.id = id;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
    }
}
