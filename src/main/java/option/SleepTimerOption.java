package option;

/**
 * Choices of the reader's sleep timer, in minutes; Off is 0.
 */
public enum SleepTimerOption {
    Off(0),
    Minute2(2),
    Minute15(15),
    Minute30(30),
    Minute60(60),
    Minute90(90);

    public final int minutes;

    SleepTimerOption(int minutes) {
        this.minutes = minutes;
    }
}
