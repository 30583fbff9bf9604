/*
 * Flattens a matches response into one feed list, putting a CompetitionItem header before each run
 * of matches whose competition id differs from the match before it, so a competition that comes
 * back later gets a second header.
 */
package app.ui.mapper;

import app.data.response.MatchesResponse;
import app.model.CompetitionItem;
import app.model.FeedItem;
import app.model.MatchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches under a header for each competition.
 */
public class MatchesMapper {

    public List<FeedItem> map(MatchesResponse response) {
        List<FeedItem> items = new ArrayList<>();
        // Null until the first match, so the first match always gets a header.
        Integer competitionId = null;
        for (MatchItem match : response.matches) {
            if (competitionId == null || competitionId != match.competitionId) {
                competitionId = match.competitionId;
                items.add(new CompetitionItem(competitionId, match.competitionName));
            }
            items.add(match);
        }
        return items;
    }
}
