/*
 * Wraps another ChapterPagesCallback for one chapter load in the reader view, and does nothing
 * when that delegate is null. On success it forwards the pages. For page type 0 it also schedules
 * I0 on the view 300 ms later and logs a show event, and it reports the reader-ready performance
 * event once, guarded by DebugFlags.startReaderReported. On error it forwards the message and, for
 * page type 0, calls I0 at once.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import org.geometerplus.fbreader.book.Book;

import app.book.ChapterExtraInfo;
import app.reader.menu.AppState;
import config.DebugFlags;
import io.TextPage;
import app.book.ChapterItem;
import app.render.ChapterPagesCallback;
import session.ReaderSessions;
import state.ReadingState;
import stats.StatsEvent;
import stats.StatsLogger;
import stats.StatsService;
import util.UiThreadUtils;

public class ChapterLoadCallback implements ChapterPagesCallback {
    public final LiteReaderView readerView;
    public final ChapterPagesCallback delegate;
    public final int pageType;
    public final int chapterIndex;

    public ChapterLoadCallback(LiteReaderView view, ChapterPagesCallback delegate, int pageType, int index) {
        this.readerView = view;
        this.delegate = delegate;
        this.pageType = pageType;
        this.chapterIndex = index;
    }

    @Override
    public void onSuccess(List<TextPage> pages) {
        ChapterPagesCallback callback = this.delegate;
        // A null delegate makes the whole success path a no-op, including the stats below.
        if (callback != null) {
            callback.onSuccess(pages);
            // Only page type 0 gets the delayed I0 call and the show event; any other type just
            // forwards and may still report readiness.
            if (this.pageType == 0) {
                // DelayedLoadRunnable later calls readerView.I0 with this chapterIndex, after a
                // 300 ms delay.
                UiThreadUtils.postDelayed(new DelayedLoadRunnable(this), 300L);
                String infoId = "1024";
                String eventType = "show";
                String eventLabel = "reader_content";
                String eventValue = "operating";
                ChapterExtraInfo chapterExtra = ReadingState.getInstance().chapterExtra;
                // A missing chapter extra or chapter item falls back to an empty string, so the
                // event is still logged.
                String extValue = chapterExtra != null ? chapterExtra.statValue : "";
                ChapterItem item = AppState.getChapter(this.chapterIndex);
                String ext = item != null ? item.chapterId : "";
                String source = "textlink";
                ReaderSessions.logEvent(infoId, eventType, eventLabel, eventValue, extValue, ext, source);
            }

            if (AppState.getLiteActivity() != null) {
                Book book = ReadingState.getInstance().book;
                if (book != null) {
                    StatsLogger statTrace = StatsService.sInstance.logger;
                    // The flag is set only after a successful report, so later loads skip it. A
                    // null logger leaves the flag unset, so a later load can still report.
                    if (statTrace != null && !DebugFlags.startReaderReported) {
                        // The time and book id are turned into strings by concatenating them with
                        // an empty string.
                        statTrace.log(StatsEvent.EVENT_READER_PERFORMANCE_START_READER, "" + System.currentTimeMillis(), "" + book.getId(), book.getChapterId(), "listview", "ready");
                        DebugFlags.startReaderReported = true;
                    }
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        ChapterPagesCallback callback = this.delegate;
        if (callback != null) {
            callback.onError(msg);
            if (this.pageType == 0) {
                // This is the same I0 call that the success path makes after 300 ms, made here
                // without delay.
                this.readerView.I0(chapterIndex);
            }
        }
    }
}
