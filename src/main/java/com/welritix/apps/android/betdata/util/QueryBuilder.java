/*
 * Accumulates the parts of one query as it is built. where adds parenthesised conditions joined by
 * AND and collects their arguments in the same order. map and mapToTable fill a projection map
 * from requested names to SQL column expressions.
 */
package com.welritix.apps.android.betdata.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the table, the AND-joined conditions with their arguments and the projection map of
 * one provider call.
 */
public class QueryBuilder {

    public static final String TAG = Logger.makeLogTag(QueryBuilder.class);

    public String table;
    public String groupBy;
    public String having;
    public final Map<String, String> projectionMap = new HashMap<>();

    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    /** A requested column name becomes the expression, kept under the same name. */
    public QueryBuilder map(String column, String expression) {
        // E.g. map("total", "a + b") stores "a + b AS total" under "total".
        projectionMap.put(column, expression + " AS " + column);
        return this;
    }

    /** A requested column name is read from the given table of the join. */
    public QueryBuilder mapToTable(String column, String table) {
        projectionMap.put(column, table + "." + column);
        return this;
    }

    /** Adds a condition ANDed with the earlier ones; an empty one adds nothing. */
    public QueryBuilder where(String condition, String... args) {
        if (TextUtils.isEmpty(condition)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Parentheses keep an OR inside one condition from binding across the AND, e.g. where("a=?
        // OR b=?") then where("c=?") gives "(a=? OR b=?) AND (c=?)".
        selection.append("(").append(condition).append(")");
        if (args != null) {
            // Arguments are appended in call order, so they line up with the ? marks as they
            // appear in the selection.
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    public void assertTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }
}
