package app.ad;

/**
 * Keeps the ad status of the scrolling reader as last reported: 0 ads may show on the current
 * chapter, 3 they may not (e.g. at the end of the book).
 */
public final class AdStatusReporter {
    private static final AdStatusReporter INSTANCE = new AdStatusReporter();

    public volatile int status;

    public static AdStatusReporter getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
