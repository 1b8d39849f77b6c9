package view;

/**
 * The direction a manual page scroll moves in.
 */
public enum TurnAxis {
    rightToLeft,
    leftToRight,
    up,
    down,
}
