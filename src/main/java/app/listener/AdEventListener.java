package app.listener;

/**
 * Told about an ad event in the reader: the ad view concerned (null when none) and the event
 * (3: auto paging stopped at an ad).
 */
public interface AdEventListener {
    void onAdEvent(Object ad, int event);
}
