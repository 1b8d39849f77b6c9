package app.wap;

/** A countdown a reading task runs. */
public interface Countdown {
    void start();

    void setCountdown(int progress);
}
