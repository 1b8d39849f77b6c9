/*
 * Static setters that write the page or scroll listener into shared ReaderSessions fields; each
 * call replaces the earlier value, and passing null clears it.
 */
package app.listener;

import session.ReaderSessions;

public class ListenerRegistry {

    /**
     * 设置页面监听
     */
    public static void setListener(PageListener l) {
        ReaderSessions.pageListener = l;
    }

    /**
     * 设置滑动监听，已废弃
     */
    @Deprecated
    public static void setLegacyListener(ScrollListener l) {
        ReaderSessions.scrollListener = l;
    }
}
