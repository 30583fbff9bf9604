/*
 * Holds the parsed matches in server order; the list starts empty and MatchRepository.parse fills
 * it.
 */
package app.data.response;

import app.model.MatchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tips server's answer to a matches request.
 */
public class MatchesResponse {
    public final List<MatchItem> matches = new ArrayList<>();
}
