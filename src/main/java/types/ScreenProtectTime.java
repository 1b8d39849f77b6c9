package types;

/**
 * How long the screen stays on while reading without input.
 */
public enum ScreenProtectTime {
    System(-1),
    Minute2(2),
    Minute5(5),
    Minute10(10),
    Always(0);

    public final int minutes;

    ScreenProtectTime(int minutes) {
        this.minutes = minutes;
    }
}
