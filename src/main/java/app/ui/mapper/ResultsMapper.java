/*
 * Flattens results into a feed list with a CompetitionItem header at each change of competition
 * id, and sets each result's tip and won state by mode on the way. The ResultItem objects are
 * changed in place and added themselves, so the caller's list sees the same changes.
 */
package app.ui.mapper;

import app.model.CompetitionItem;
import app.model.FeedItem;
import app.model.ResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The results under a header for each competition. In mode 2 a result keeps its tip and is won
 * when the tip came true; a draw tip (drawTips) is won by any draw.
 */
public class ResultsMapper {

    public final boolean drawTips;

    public ResultsMapper(boolean drawTips) {
        this.drawTips = drawTips;
    }

    public List<FeedItem> map(List<ResultItem> results, int mode) {
        List<FeedItem> items = new ArrayList<>();
        Integer competitionId = null;
        for (ResultItem result : results) {
            if (competitionId == null || competitionId != result.competitionId) {
                competitionId = result.competitionId;
                items.add(new CompetitionItem(competitionId, result.competitionName));
            }
            if (mode == 2) {
                // The outcome comes from the goals alone: 2-1 gives "1", 0-3 gives "2", 1-1 gives
                // "X".
                String outcome = result.homeGoals > result.awayGoals ? "1" : result.homeGoals < result.awayGoals ? "2" : "X";
                result.won = drawTips ? "X".equals(outcome) : outcome.equals(result.tip);
            } else {
                // In every other mode the tip is cleared and won is left as it was.
                result.tip = null;
            }
            items.add(result);
        }
        return items;
    }
}
