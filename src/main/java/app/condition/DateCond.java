/*
 * Holds an immutable range, a minimum and a maximum in milliseconds, plus an ignore flag, compared
 * by value across all three fields. copy and copy$default build altered copies, and the componentN
 * methods and getters expose the same fields.
 */
package app.condition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DateCond {
    public final long minMs;
    public final long maxMs;
    public final boolean ignore;

    public DateCond(long minMs, long maxMs, boolean ignore) {
        this.minMs = minMs;
        this.maxMs = maxMs;
        this.ignore = ignore;
    }

    @Override
    public String toString() {
        return "DateCond(minMs=" + minMs + ", maxMs=" + maxMs + ", ignore=" + ignore + ")";
    }

    /**
     * Each set bit in i keeps the existing field instead of the passed value: 1 for minMs, 2 for
     * maxMs, 4 for ignore. With i = 5 the copy keeps minMs and ignore and takes j2 as its new
     * maxMs.
     */
    public static DateCond copy$default(DateCond dateCond, long j, long j2, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            j = dateCond.minMs;
        }
        if ((i & 2) != 0) {
            j2 = dateCond.maxMs;
        }
        if ((i & 4) != 0) {
            z = dateCond.ignore;
        }
        return dateCond.copy(j, j2, z);
    }

    public final long component1() {
        return this.minMs;
    }

    public final long component2() {
        return this.maxMs;
    }

    public final boolean component3() {
        return this.ignore;
    }

    @NotNull
    public final DateCond copy(long minMs, long maxMs, boolean ignore) {
        return new DateCond(minMs, maxMs, ignore);
    }

    /**
     * Folds the fields together with the multiplier 31 and counts ignore as 1 or 0, using the same
     * fields that equals compares; with minMs and maxMs both 0 and ignore true the hash is 1.
     */
    public int hashCode() {
        return (((Long.hashCode(this.minMs) * 31) + Long.hashCode(this.maxMs)) * 31) + (this.ignore ? 1 : 0);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateCond)) {
            return false;
        }
        DateCond dateCond = (DateCond) obj;
        return this.minMs == dateCond.minMs && this.maxMs == dateCond.maxMs && this.ignore == dateCond.ignore;
    }

    public final boolean getIgnore() {
        return this.ignore;
    }

    public final long getMaxMs() {
        return this.maxMs;
    }

    public final long getMinMs() {
        return this.minMs;
    }
}
