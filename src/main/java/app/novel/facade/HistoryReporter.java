/*
 * Reports the reading-record entry of the read history to statistics. reportReadShow sends a show
 * event and reportReadClick sends a click event. Both go through NovelStatUtils.sendGidStat753
 * with the same type, record value and history key, and an empty last argument.
 */
package app.novel.facade;

import novel.shelf.NovelStatUtils;

@Deprecated
public class HistoryReporter {
    static final String KEY_READ_HISTORY = "read_history";

    static final String TYPE_NOVEL = "novel";
    static final String VALUE_CLICK = "click";
    static final String VALUE_SHOW = "show";
    static final String VALUE_READING_RECORD = "reading_record";

    @Deprecated
    public static void reportReadShow() {
        NovelStatUtils.sendGidStat753(TYPE_NOVEL, VALUE_SHOW, VALUE_READING_RECORD, KEY_READ_HISTORY, "");
    }

    @Deprecated
    public static void reportReadClick() {
        NovelStatUtils.sendGidStat753(TYPE_NOVEL, VALUE_CLICK, VALUE_READING_RECORD, KEY_READ_HISTORY, "");
    }
}
