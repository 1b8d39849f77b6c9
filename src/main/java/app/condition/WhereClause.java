/*
 * Abstract base for condition types that report whether they are empty, render a where fragment
 * and may supply an ordering.
 */
package app.condition;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class WhereClause {
    /**
     * A non-null handler throws; otherwise bit 4 of mask replaces bl with true, so mask 4 with bl
     * false calls makeWhere(n2, list, true).
     */
    public static String makeWhere$default(WhereClause whereClause, int n2, ArrayList list, boolean bl, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeWhere");
        }
        return whereClause.makeWhere(n2, list, (mask & 4) != 0 ? true : bl);
    }

    public abstract boolean isEmpty();

    @NotNull
    public abstract String makeWhere(int n2, @NotNull ArrayList<String> list, boolean bl);

    @Nullable
    public abstract String getOrderBy();
}
