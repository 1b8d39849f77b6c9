package event;

import android.util.Log;

import java.util.Map;

/**
 * Records statistics events: an id (e.g. an EventType constant) plus optional parameters, written
 * to the log. The reader menu holds an instance and calls the same methods through it.
 */
public class EventTracker {
    public static final String TAG = "EventTracker";

    public static void track(statistic.StatisticEvent eventId) {
        record(eventId.name(), null);
    }

    public static void track(statistic.StatisticEvent eventId, String params) {
        record(eventId.name(), params);
    }

    public static void track(String eventId) {
        record(eventId, null);
    }

    public static void track(String eventId, String params) {
        record(eventId, params);
    }

    public static void track(String eventId, Map params) {
        record(eventId, params);
    }

    public static void trackEvent(String eventId) {
        record(eventId, null);
    }

    public static void trackEvent(String eventId, Map params) {
        record(eventId, params);
    }

    public static void trackEventWithParams(String eventId, Map params) {
        record(eventId, params);
    }

    public static void record(String eventId, Object params) {
        if (eventId == null) {
            return;
        }
        Log.i(TAG, params != null ? eventId + " " + params : eventId);
    }
}
