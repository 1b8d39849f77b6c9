/*
 * Handles the network result for one chapter-content request and reports the outcome to
 * ReaderManager under the request's taskId. onFail, a null result and a result that can't be
 * loaded report code 1. onSuccess checks the result's status (getSource) in a fixed order: stale
 * non-current data is dropped, then config, jump-to-start, url and auto-buy steps run, then status
 * branches report and return. Statuses 300, 103 and any status without a branch fall through to
 * DataServiceCallbackImpl.tryLoadOnlineChapterOf. Ad results build an AdInfo that is shown only
 * for the chapter at the read progress and is cached per book gid and chapter index.
 */
package app.novel.offline;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import novel.ad.AdGate;
import novel.ad.AdInfo;
import novel.ad.VelroRaRepository;
import app.book.BookInfo;
import app.book.ChapterInfo;
import app.book.ReaderManager;
import net.TaskCallback;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import org.json.JSONObject;
import app.novel.pay2.PayController;
import platform.core.tips.ui.AdFreeTipUi;
import app.ui.util.ToastUtils;
import app.shelf.DbManager;
import novel.ui.NovelLogger;
import novel.ui.NovelPerfLogger;
import app.ui.util.CommonUtils;
import novel.reader.voice.VoiceReaderController;

/**
 * Callback for chapter content loading
 */
public class ContentLoadCallback implements TaskCallback<app.chapter.ChapterInfo> {
    
    /**
     * Supplies the Context used for ReaderManager, the toasts and the guide flag, through
     * DataServiceCallbackImpl.getContext.
     */
    public final DataServiceCallbackImpl service;
    /**
     * Request start time in milliseconds; both callbacks subtract it from the current time to log
     * the request duration.
     */
    public final long startTime;
    /**
     * Only its gid is read here: for the velocity log, and as the book key of the AdInfo and of
     * the ad cache lookup.
     */
    public final BookInfo chapter;
    /**
     * Sent with every read-error log and passed into buildChapterResult and AdInfo.
     */
    public final String bookId;
    /**
     * Used for the error logs, the url resolution, the auto-buy lookup, the guide flag and the
     * chapter status update.
     */
    public final long chapterId;
    /**
     * Identifies which request each reportEventDetailed call answers.
     */
    public final long taskId;
    /**
     * When true, a result with an unusable status is kept rather than dropped.
     */
    public final boolean isCurrent;
    /**
     * Its chapterIndex is compared with the reader's read progress to decide whether this is the
     * chapter being read.
     */
    public final ChapterInfo chapterInfo;
    /**
     * Passed only to buildChapterResult.
     */
    public final String sourceTag;
    /**
     * Passed only to tryLoadOnlineChapterOf.
     */
    public final boolean forceRefresh;
    
    public ContentLoadCallback(DataServiceCallbackImpl service, long startTime, BookInfo chapter,
            String bookId, long chapterId, long taskId, boolean isCurrent,
            ChapterInfo chapterInfo, String sourceTag, boolean forceRefresh) {
        this.service = service;
        this.startTime = startTime;
        this.chapter = chapter;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.taskId = taskId;
        this.isCurrent = isCurrent;
        this.chapterInfo = chapterInfo;
        this.sourceTag = sourceTag;
        this.forceRefresh = forceRefresh;
    }
    
    @Override
    public void onFail() {
        // The duration is logged first, so a failed request still shows up in the velocity
        // statistics.
        long duration = System.currentTimeMillis() - startTime;
        NovelPerfLogger.sendReaderVelocity("request_return", "content", duration + "",
                chapter.gid, bookId);
        // A network failure logs error -119, then reports code 1 for this task.
        NovelPerfLogger.sendReadError("-119",
                "net exception in content", String.valueOf(chapterId), bookId);
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                .reportEventDetailed(taskId, 1);
    }
    
    @Override
    public void onSuccess(app.chapter.ChapterInfo result) {
        // Logged before the null check, so a null result still records its request time.
        long duration = System.currentTimeMillis() - startTime;
        NovelPerfLogger.sendReaderVelocity("request_return", "content", duration + "",
                chapter.gid, bookId);
        NovelLogger.logInfo("ReaderStart", "s3-5 content onSuccess");
        
        // A null result skips every branch and ends in the -126 report at the bottom.
        if (result != null) {
            NovelLogger.logInfo("DataServiceCallbackImpl",
                    new StringBuilder().append("onSuccess():statusCode=")
                            .append(result.getSource())
                            .append(" ChapterTitle=")
                            .append(result.getTitle2())
                            .toString());
            
            // Drop the data when the status is not usable and this is not the current chapter
            if (!isCurrent && 
                result.getSource() != 100 && 
                result.getSource() != 103 &&
                chapterInfo.chapterIndex != 
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .getReadProgress() &&
                !VoiceReaderController.getInstance().resumeOnStart) {
                
                if (DataServiceCallbackImpl.DEBUG) {
                    Log.d("ChapterCacheTimeStamp",
                            "Abandon data because status error and this is not the current chapter");
                }
                
                // All five conditions must hold. For example, a non-current chapter at index 5
                // with status 102, while the read progress is 3 and voice reading is not resuming,
                // is abandoned with code 7; the same result at index 3 is kept.
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .reportEventDetailed(taskId, 7);
                return;
            }
            
            // Runs for every kept result, before any status branch can return.
            PayController.getInstance().saveConfig(result);
            
            // Jump to the start of the current chapter
            if (result.getNote() == 1 && 
                chapterInfo.chapterIndex == 
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .getReadProgress()) {
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .invokePluginMethod("gotoCurrentChapterStartPosition");
            }
            
            // Also runs for every kept result, ahead of the status branches.
            DataServiceCallbackImpl.resolveChapterUrl(service, chapterId);
            
            // Auto-buy guide, from the book's stored choice (chapterId holds the book's gid)
            String autoBuyNA = DbManager.getInstance().isAutoBuy(chapterId);
            // All four must hold: status 100, a stored auto-buy value of "1", a server note of 1,
            // and shouldShowGuide returning false for this id.
            if (result.getSource() == 100 && 
                TextUtils.equals("1", autoBuyNA) && 
                result.getNote() == 1 &&
                !NovelUtility.shouldShowGuide(
                        DataServiceCallbackImpl.getContext(service), String.valueOf(chapterId))) {
                
                // The guide-shown value is computed again for this log, so shouldShowGuide runs
                // twice on this path.
                NovelLogger.logInfo("DataServiceCallbackImpl",
                        new StringBuilder().append("status ")
                                .append(result.getSource())
                                .append(" autoBuyNA ")
                                .append(autoBuyNA)
                                .append(" autoBuyServer ")
                                .append(result.getNote())
                                .append(" guideShow ")
                                .append(!NovelUtility.shouldShowGuide(
                                        DataServiceCallbackImpl.getContext(service), 
                                        String.valueOf(chapterId)))
                                .toString());
                
                // Posting to the main looper runs the menu call on the UI thread. The flag is
                // written right after the post, not after the menu has shown.
                new Handler(Looper.getMainLooper()).post(new AutoBuyGuideRunnable(this));
                NovelUtility.updateGuideFlag(
                        DataServiceCallbackImpl.getContext(service), 
                        String.valueOf(chapterId), true);
            }
            
            // Status 100 with ad data is handled as 103
            if (result.getSource() == 100 && result.getRank() > 0) {
                result.setStatus(103);
            }
            
            // A free result with a non-empty public status is reported with code 4 and ends here,
            // before the login and pay checks.
            if (result.isFree2() && !TextUtils.isEmpty(result.getPublicStatus())) {
                ChapterInfo info = DataServiceCallbackImpl.buildChapterResult(
                        sourceTag, result, chapterId, bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .reportEventDetailed(taskId, 4, info);
                return;
            }
            
            // Need login
            if (result.getSource() == 200) {
                // Logs -121, then reports code 3 with the built chapter result.
                ChapterInfo info = DataServiceCallbackImpl.buildChapterResult(
                        sourceTag, result, chapterId, bookId);
                NovelPerfLogger.sendReadError("-121",
                        "show not login", String.valueOf(chapterId), bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .reportEventDetailed(taskId, 3, info);
                return;
            }
            
            if (result.getSource() == 501) {
                // Status 501 reports code 1 together with the result's extension, extra text,
                // version, word count and cover url. It handles the ad only when rank is positive,
                // and it always returns.
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .reportEventDetailed(taskId, 1,
                                result.getExtension(), result.getExtraText(),
                                result.getVersion(), result.getWordCount(),
                                result.getCoverUrl());
                
                if (result.getRank() > 0) {
                    int chapterIndex = chapterInfo.chapterIndex;
                    AdInfo interstitial = new AdInfo(chapter.gid, chapterIndex, bookId,
                            result.getRank(), result.getCid(), result.getBookName());
                    
                    // The ad is shown only if this chapter is at the read progress and nothing is
                    // cached yet for this gid and index. It is cached either way, so a later
                    // result for the same chapter finds it and does not show it again.
                    if (chapterIndex == ReaderManager.getInstance(
                            DataServiceCallbackImpl.getContext(service)).getReadProgress() &&
                        VelroRaRepository.instance.getIndexedAd(
                                chapter.gid, chapterIndex) == null) {
                        AdGate.showChapterAdIfNeeded(interstitial);
                    }
                    VelroRaRepository.instance.cacheIndexedAd(interstitial);
                }
                return;
            }
            
            // Status 102: not paid
            if (result.getSource() == 102) {
                // When the stored auto-buy value is "1", the auto-pay-failed toast is shown and
                // AutoBuySettings.setAutoBuyStatus(true) is called.
                if (TextUtils.equals("1", autoBuyNA)) {
                    ToastUtils.makeText(DataServiceCallbackImpl.getContext(service),
                            com.example.novelaarmerge.R.string.novel_pay_autopay_failed).show(false);
                    AutoBuySettings.setAutoBuyStatus(true);
                }
                
                // The chapter's stored status is set to "0" before either report below.
                DbManager.getInstance().updateStatus(chapterId, "0");
                ChapterInfo info = DataServiceCallbackImpl.buildChapterResult(
                        sourceTag, result, chapterId, bookId);
                
                // When both content and preview url are empty there is nothing to show, so it logs
                // -122 and reports code 1; otherwise it logs -123 and reports code 4 with the
                // built result.
                if (TextUtils.isEmpty(result.getContent()) && 
                    TextUtils.isEmpty(result.getPreviewUrl())) {
                    NovelPerfLogger.sendReadError("-122",
                            "content and preview content url null error in content",
                            String.valueOf(chapterId), bookId);
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                            .reportEventDetailed(taskId, 1);
                } else {
                    NovelPerfLogger.sendReadError("-123",
                            "show not pay", String.valueOf(chapterId), bookId);
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                            .reportEventDetailed(taskId, 4, info);
                }
                return;
            }
            
            // Status 101: show introduction
            if (result.getSource() == 101) {
                // Same toast and auto-buy setting as for status 102.
                if (TextUtils.equals("1", autoBuyNA)) {
                    ToastUtils.makeText(DataServiceCallbackImpl.getContext(service),
                            com.example.novelaarmerge.R.string.novel_pay_autopay_failed).show(false);
                    AutoBuySettings.setAutoBuyStatus(true);
                }
                
                // As for 102, the stored status becomes "0", but the report is code 5 with the
                // built result, after logging -124.
                DbManager.getInstance().updateStatus(chapterId, "0");
                ChapterInfo info = DataServiceCallbackImpl.buildChapterResult(
                        sourceTag, result, chapterId, bookId);
                NovelPerfLogger.sendReadError("-124",
                        "show introduce", String.valueOf(chapterId), bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .reportEventDetailed(taskId, 5, info);
                return;
            }
            
            // Show the 31-day read privilege dialog
            if (result.getSource() == 300) {
                // The monthly offer's title, and reused result fields for its description and button
                // text, fill the dialog.
                String title = result.monthlyTitle;
                String desc = result.getSourceAlias();
                String btnTxt = result.getSourceAuthor();
                try {
                    // The dialog starts only while the reader is active and AdFreeTipUi has an
                    // activity; otherwise nothing is shown.
                    if (CommonUtils.isFbReaderActive() && 
                        AdFreeTipUi.getActivity() != null) {
                        Intent intent = new Intent(AdFreeTipUi.getActivity(), 
                                NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
                        intent.putExtra("is_fullscreen", true);
                        
                        JSONObject json = new JSONObject();
                        json.put("buy_31_day_read_privilege_dlg_title", title);
                        json.put("buy_31_day_read_privilege_dlg_desc", desc);
                        json.put("buy_31_day_read_privilege_dlg_btn_txt", btnTxt);
                        intent.putExtra("extra", json.toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AdFreeTipUi.getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception, such as a JSONException from json.put, is only logged. Since
                    // this branch has no return, the method goes on to tryLoadOnlineChapterOf.
                    NovelLogger.logError(e.toString());
                }
                
            } else if (result.getSource() == 103) {
                // Same show-once-then-cache ad handling as status 501, but here the result falls
                // through to chapter loading instead of returning.
                int chapterIndex = chapterInfo.chapterIndex;
                AdInfo interstitial = new AdInfo(chapter.gid, chapterIndex, bookId,
                        result.getRank(), result.getCid(), result.getBookName());
                
                if (chapterIndex == ReaderManager.getInstance(
                        DataServiceCallbackImpl.getContext(service)).getReadProgress() &&
                    VelroRaRepository.instance.getIndexedAd(
                            chapter.gid, chapterIndex) == null) {
                    AdGate.showChapterAdIfNeeded(interstitial);
                }
                VelroRaRepository.instance.cacheIndexedAd(interstitial);
            }
            
            // Error 500
            else if (result.getSource() == 500) {
                // Status 500 logs -125 and reports code 1.
                NovelPerfLogger.sendReadError("-125",
                        "status error in content", String.valueOf(chapterId), bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                        .reportEventDetailed(taskId, 1);
                return;
            }
            
            // Reached for status 300, 103 and any status without a branch above. A true return
            // means the chapter was handled and nothing more is reported.
            boolean loaded = DataServiceCallbackImpl.tryLoadOnlineChapterOf(
                    service, chapter, result, chapterInfo, chapterId, 
                    forceRefresh, taskId);
            if (loaded) {
                return;
            }
        }
        
        // Chapter could not be loaded
        NovelPerfLogger.sendReadError("-126",
                "chapter null in content", String.valueOf(chapterId), bookId);
        // Reached when result is null or tryLoadOnlineChapterOf returned false.
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                .reportEventDetailed(taskId, 1);
    }
}
