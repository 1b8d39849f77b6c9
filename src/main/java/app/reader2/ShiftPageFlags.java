package app.reader2;

/**
 * Switches of the scrolling ("shift") page mode: enabled turns on its chapter prefetch and jump
 * handling, jumpAllowed lets queued jumps run.
 */
public final class ShiftPageFlags {
    public static boolean enabled = true;
    public static boolean jumpAllowed = true;

    private ShiftPageFlags() {
    }
}
