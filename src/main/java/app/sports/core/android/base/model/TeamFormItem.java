/*
 * Mutable row of a team's table figures; nothing here keeps goalsDiff equal to goalsFor minus
 * goalsAgainst.
 */
package app.sports.core.android.base.model;

/**
 * A team's row in a form table; lastResults lists its matches as "W,D,L".
 */
public class TeamFormItem implements ListItem {
    public int teamId;
    public int position;
    public String teamName;
    public int points;
    public int goalsFor;
    public int goalsAgainst;
    public int goalsDiff;
    public String lastResults;
}
