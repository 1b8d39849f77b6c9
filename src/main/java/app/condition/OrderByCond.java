/*
 * Pairs a sort key with a direction and renders them as an ordering term for a query, with value
 * equality over both fields and copy helpers that keep or replace each one.
 */
package app.condition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderByCond {
    @NotNull public final String key;
    public final boolean asc;

    public OrderByCond(@NotNull String key, boolean asc) {
        this.key = key;
        this.asc = asc;
    }

    /**
     * Puts the direction after a single space and uses the key exactly as given: key "time" with
     * asc false yields "time desc".
     */
    @NotNull public final String toSql() {
        String dir = asc ? "asc" : "desc";
        return key + ' ' + dir;
    }

    /**
     * Bit 1 of mask keeps the current key and bit 2 keeps the current asc, so mask 3 returns an
     * equal copy whatever values are passed.
     */
    public static OrderByCond copy$default(OrderByCond orderByCond, String key, boolean asc, int mask, Object handler) {
        return orderByCond.copy((mask & 1) != 0 ? orderByCond.key : key, (mask & 2) != 0 ? orderByCond.asc : asc);
    }

    @NotNull public final String component1() {
        return this.key;
    }

    public final boolean component2() {
        return this.asc;
    }

    @NotNull public final OrderByCond copy(@NotNull String key, boolean asc) {
        return new OrderByCond(key, asc);
    }

    /**
     * Agrees with equals: the key's hash times 31, plus 1 when ascending, so two conditions on the
     * same key differ only by that 1.
     */
    public int hashCode() {
        return (key.hashCode() * 31) + (this.asc ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderByCond)) return false;

        OrderByCond that = (OrderByCond) other;
        if (!this.key.equals(that.key)) return false;
        return this.asc == that.asc;
    }

    @NotNull public final String getKey() {
        return this.key;
    }

    public final boolean isAsc() {
        return this.asc;
    }

    @Override
    @NotNull public String toString() {
        return "OrderByCond(key=" + this.key + ", asc=" + this.asc + ')';
    }
}
