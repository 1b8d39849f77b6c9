package entrance;

import event.EventTracker;

/**
 * Records that an ad's book entrance was shown.
 */
public final class AdEntranceReporter {

    private AdEntranceReporter() {
    }

    public static void report(AdEntrance entrance, String bookId) {
        EventTracker.record("ad_entrance_show", entrance + " " + bookId);
    }
}
