/*
 * The teams and score are fixed by the constructor, while competition, tip and won are mutable and
 * set afterwards, if at all.
 */
package app.model;

/**
 * A finished match with its score; VIP results also carry their competition and the tip.
 */
public class ResultItem implements FeedItem {
    public int competitionId;
    public String competitionName;
    public String tip;
    /**
     * Chooses the score colour in VipAdapter and stays false unless a caller sets it.
     */
    public boolean won;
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
