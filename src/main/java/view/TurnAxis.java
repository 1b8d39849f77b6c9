package view;

/**
 * The direction a manual page scroll moves in.
 */
public enum TurnAxis {
    rightToLeft(true),
    leftToRight(true),
    up(false),
    down(false);

    /** Whether the page moves sideways (along x). */
    public final boolean horizontal;

    TurnAxis(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
