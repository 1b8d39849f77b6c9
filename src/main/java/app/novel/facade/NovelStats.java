package app.novel.facade;

import android.content.Context;

import java.util.List;
import java.util.Map;

import novel.bridge.NovelEntry;
import novel.model.BookItem;


/**
 * Static pass-throughs from a media host to NovelEntry, covering book list and novel requests,
 * history lookup, click and show statistics, opening a book, and switch and parameter settings.
 * Results come back through BookListCallback and StringCallback. setParamsProvider hands
 * NovelEntry a ParamsProvider, which it keeps in its static config field. StatEvent and ConfigKey
 * hold the source, action and key strings that callers pass back into reportEvent, recordEvent and
 * openBook.
 */
public class NovelStats {
    /**
     * 媒体书籍列表回调
     */
    public interface BookListCallback {
        /**
         * 给出媒体书籍记录
         * @param books
         */
        public void onBookList(List<BookItem> books);
    }

    /**
     * Supplies a map of extra parameters. NovelEntry.config holds it once setParamsProvider is
     * called.
     */
    public interface ParamsProvider {
        Map<String,String> getExtraParams();
    }


    /**
     * Forwards size unchanged to NovelEntry.loadMedia together with the database name; the books
     * arrive later through the callback.
     */
    public static void requestAd(Context context, String dataBaseName, BookListCallback callback, int size) {
        NovelEntry.loadMedia(context, dataBaseName, callback, size);
    }

    public static void requestAdCallback(String dataBaseName ,StringCallback callback) {
        NovelEntry.requestNovel(dataBaseName, callback);
    }

    /**
     * 获取最新阅读书籍
     */
    @Deprecated
    public static BookItem getHistoryBook() {
        return NovelEntry.getLastReadNovel();
    }

    public static class StatEvent {
        public static final String SOURCE_BOOKSHELF = "media_bookshelf";
        public static final String SOURCE_READ_HISTORY = "read_history";
        public static final String SOURCE_RECOMMEND = "media_recommend";
        public static final String ACTION_CLICK = "click";
        public static final String ACTION_SHOW = "show";
    }

    /**
     * 点击最新阅读的 点击统计
     */
    @Deprecated
    public static void reportHistoryClick() {
        // Uses the "read_history" source, the same string that HistoryReporter uses as its key.
        NovelEntry.reportRecord(StatEvent.ACTION_CLICK, StatEvent.SOURCE_READ_HISTORY);
    }

    /**
     * 最新阅读的 展现统计
     */
    @Deprecated
    public static void reportHistoryShow() {
        NovelEntry.reportRecord(StatEvent.ACTION_SHOW, StatEvent.SOURCE_READ_HISTORY);
    }

    /**
     * 媒体，点击，展现，根据source来区分是哪里的
     * @param action click - 点击, show - 展现
     * @param source media_bookshelf, media_recommend
     */
    public static void reportEvent(String action, String source) {
        NovelEntry.reportRecord(action, source);
    }


    /**
     * 通过媒体的参数 跳转
     */
    public static void openBook(Context context, BookItem book, String source) {
        // Passes true as the last flag, whereas openMediaHistory passes false with the
        // MEDIA_HISTORY source.
        NovelEntry.openNovelDetail(context, book, source, true);
    }

    /**
     * 最新书籍，需要统计source
     * @param context
     * @param book
     */
    @Deprecated
    public static void openMediaHistory(Context context, BookItem book) {
        NovelEntry.openNovelDetail(context, book, ConfigKey.MEDIA_HISTORY, false);
    }

    /**
     *
     * @param action 事件
     * @param source 来源
     */
    public static void recordEvent(final String action, final String source) {
        NovelEntry.onNovelEvent(action, source);
    }

    /**
     * 设置参数提供者
     *
     */
    public static void setParamsProvider(final ParamsProvider paramsProvider) {
        // A later call replaces the provider, and passing null stores null.
        NovelEntry.config = paramsProvider;
    }


    public static class ConfigKey {
        public static final String MEDIA_RECOMMEND = "media_recommend";
        public static final String MEDIA_BOOKSHELF = "media_bookshelf";
        public static final String MEDIA_HISTORY = "media_history";
        public static final String AD_SWITCH = "adSwitch";
        public static final String RECOMMEND_SWITCH = "recommendSwitch";
    }


    /**
     * 当开关发生变化时 外部接口通过传值将其修改
     * @param b true:代表开 false:代表关闭
     */
    public static void saveParam(final boolean b) {
        NovelEntry.setNovelShelfEnabled(b);
    }

    /**
     * 当推荐保存值 开关发生变化时 外部接口通过传值将其修改
     * @param b true:值为1,代表开 false:值为0,代表关闭
     */
    public static void setRecommendSwitch(final boolean b) {
        // The switch reaches NovelEntry as an event named "recommendSwitch" with "1" or "0" as its
        // source, e.g. true sends ("recommendSwitch", "1").
        NovelEntry.onNovelEvent(ConfigKey.RECOMMEND_SWITCH, b ? "1" : "0");
    }
}
