package adlog;

/**
 * Event an ad statistic reports: shown, clicked, dropped unshown, failed, or a video state.
 */
public enum AdEventType {
    SHOW, CLICK, DISCARD, FAIL, VIDEO_PAUSE, VIDEO_COMPLETED
}
