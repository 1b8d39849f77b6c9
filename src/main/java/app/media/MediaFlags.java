/*
 * Tests bits of a flag mask and turns the set bits into a text condition that ORs media_type
 * values, with Label formatting each item.
 */
package app.media;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class MediaFlags {
    public static final int FLAG_ONE = 1;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_TWO = 2;
    @NotNull
    public static final MediaFlags INSTANCE = new MediaFlags();

    @NotNull
    public final String describe(int i) {
        ArrayList arrayList = new ArrayList();
        if (hasFlagOne(i)) {
            arrayList.add(1);
        }
        if (hasFlagFour(i)) {
            arrayList.add(2);
        }
        if (hasFlagTwo(i)) {
            arrayList.add(3);
        }
        return "( " + CollectionsKt.joinToString(arrayList, " OR ", "", "", -1, "...", Label.INSTANCE) + " )";
    }

    /**
     * True only when every bit of i2 is also set in i, so an i2 of 0 always passes.
     */
    public final boolean hasFlags(int i, int i2) {
        return (i & i2) == i2;
    }

    public final boolean hasFlagFour(int i) {
        return hasFlags(i, FLAG_FOUR);
    }

    public final boolean hasFlagOne(int i) {
        return hasFlags(i, FLAG_ONE);
    }

    public final boolean hasFlagTwo(int i) {
        return hasFlags(i, FLAG_TWO);
    }
}
