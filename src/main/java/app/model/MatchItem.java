/*
 * Mutable holder that MatchRepository.parse fills field by field; counts and percentages stay at
 * zero when the server leaves them out.
 */
package app.model;

/**
 * A match to come with the tipsters' counts and shares; a VIP-only match is for logged-in users.
 */
public class MatchItem implements FeedItem {
    public int id;
    public int competitionId;
    public String competitionName;
    public String homeName;
    public String awayName;
    public String time;
    public boolean vipOnly;
    public int homeCount;
    public int drawCount;
    public int awayCount;
    public double homePercent;
    public double drawPercent;
    public double awayPercent;
}
