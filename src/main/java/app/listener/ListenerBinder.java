/*
 * Writes the given ScrollListener into the shared ReaderSessions field, replacing any earlier
 * value.
 */
package app.listener;

import session.ReaderSessions;

public class ListenerBinder {
    public static void setCallback(ScrollListener l) {
        ReaderSessions.scrollListener = l;
    }
}
