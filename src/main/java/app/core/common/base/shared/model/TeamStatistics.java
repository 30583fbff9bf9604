/*
 * Plain mutable holder of per-team integer counts; every field starts at 0, and nothing here
 * checks that the counts add up.
 */
package app.core.common.base.shared.model;

/**
 * A team's counts of wins, draws and losses, over and under, and goal totals.
 */
public class TeamStatistics {
    public int wins;
    public int draws;
    public int losses;
    public int over;
    public int under;
    public int goals01;
    public int goals23;
    public int goals46;
}
