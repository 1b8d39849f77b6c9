/*
 * Buffers ad statistics events as static pending flags and sends them later in batches. Each defer
 * method reports at once when the reader is in landscape mode, and otherwise only sets a flag.
 * flushShowEvents and flushVideoEvents then send the report for each set flag and clear that flag.
 * Both flush methods are static synchronized, so they lock on the class and never run at the same
 * time; the defer methods write the flags without that lock.
 */
package novel.banner;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.HashMap;

import app.book.BookInfo;
import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayStatistics;
import app.reader.ad.ReaderDataHolder;
import app.reader.ad.ReaderViewFactory;
import adlog.AdEventType;
import runtime.AppContext;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

public abstract class AdEventDispatcher {

    public static boolean pendingFail;

    public static boolean pendingDiscard;

    public static boolean pendingDeferredShow;

    public static boolean pendingBannerShow;

    public static boolean pendingDetailShow;

    public static boolean pendingShow;

    /**
     * Returns early while the factory has no current ad state, so every flag stays set until a
     * later call. Otherwise each set flag produces its reports and is reset, so a second call with
     * no new defers sends nothing.
     */
    public static synchronized void flushShowEvents() {
        if(ReaderViewFactory.getInstance().currentAdState == null) return;
        if(pendingDeferredShow) {
            pendingDeferredShow = false;
        }

        if(pendingShow) {
            VelroRaUtils.reportDetailImageStat(AdEventType.SHOW);
            pendingShow = false;
        }

        if(pendingBannerShow) {
            HashMap<String, String> extData = new HashMap<String, String>();
            String bookId = String.valueOf(NovelUtility.getCatalogTimestamp());
            String pageType = "novel";
            String referrer = PayStatistics.currentReferrer;
            BookInfo  book = ReaderDataHolder.repository.currentBook;
            // A hijacked book changes the page type and referrer. It falls back to a stored
            // preference string for the book id only when bookId is empty.
            if(book != null && book.hijacked) {
                bookId = TextUtils.isEmpty(bookId) ? new NovelCoreReaderManagerCallbackImpl(AppContext.getAppContext()).getPrefString(book.name, book.gid) : bookId;
                pageType = "novel_hijack";
                referrer = "aladdin_zhuanma";
            }
            extData.put("bookid", bookId);
            ClickThrottle.sendBannerStat("1024", "show", "adpagebanner", "banner", pageType, referrer, extData);
            pendingBannerShow = false;
        }

        if(pendingDetailShow) {
            NovelStatUtils.sendAdStat(ClickThrottle.getSourceParam(true), "show", "afd", "1086", "addetailurl", null, "encourage");
            pendingDetailShow = false;
        }

        // A discard sends the same book-level content error as a failure, alongside its own
        // detail-image event.
        if(pendingDiscard) {
            VelroRaUtils.reportDetailImageStat(AdEventType.DISCARD);
            VelroRaUtils.reportBookAdStat("adcontenterror");
            pendingDiscard = false;
        }

        if(pendingClose) {
            VelroRaUtils.collectShowUrls();
            pendingClose = false;
        }

        if(pendingFail) {
            VelroRaUtils.reportBookAdStat("adcontenterror");
            VelroRaUtils.reportDetailImageStat(AdEventType.FAIL);
            pendingFail = false;
        }

    }

    /**
     * In landscape the failure is reported at once, with the same two calls the pendingFail branch
     * would make; otherwise it waits for flushShowEvents.
     */
    public static void deferFail() {
        if(NovelUtility.isLandscapeReader()) {
            VelroRaUtils.reportBookAdStat("adcontenterror");
            VelroRaUtils.reportDetailImageStat(AdEventType.FAIL);
            return ;
        }

        pendingFail = true;
    }

    public static boolean pendingCacheLoad;

    public static boolean pendingVideoShow;

    public static boolean pendingVideoForce;

    /**
     * Unlike flushShowEvents, this runs without checking the current ad state. Each branch reads
     * the current novel info when the flush runs, not when the flag was set. pendingVideoShow
     * passes reachLimit false and pendingVideoForce passes true.
     */
    public static synchronized void flushVideoEvents() {
        if(pendingCacheLoad) {
            VideoAdReporter.reportVideoShow(VelroRaUtils.getCurrentNovelInfo());
            pendingCacheLoad = false;
        }

        if(pendingVideoShow) {
            VideoAdReporter.reportVideoState(VelroRaUtils.getCurrentNovelInfo(), false);
            pendingVideoShow = false;
        }

        if(pendingVideoForce) {
            VideoAdReporter.reportVideoState(VelroRaUtils.getCurrentNovelInfo(), true);
            pendingVideoForce = false;
        }

    }

    public static boolean pendingClose;


    public static void deferShow() {
        if(NovelUtility.isLandscapeReader()) {
            AdViewProcessor current = ReaderViewFactory.getInstance().currentAdState;
            return ;
        }

        pendingDeferredShow = true;
    }

    /**
     * Landscape collects show URLs immediately; otherwise that work waits for the pendingClose
     * branch of flushShowEvents.
     */
    public static void deferClose() {
        if(NovelUtility.isLandscapeReader()) {
            VelroRaUtils.collectShowUrls();
            return ;
        }

        pendingClose = true;
    }

}
