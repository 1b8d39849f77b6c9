/*
 * Click handler for the download confirmation screen. It marks a payment in progress, clears the
 * cached catalog state in DataServiceCallbackImpl and the page-view stats, and flags the catalog
 * for reload. It then starts a download of the whole book from the activity's stored values, logs
 * the click and the recommend state for the book's gid, and closes the screen.
 */
package app.novel.offline;

import android.view.View;

import app.novel.shelf.NovelBookShelfManager;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import sdk.sdk.common.download.NovelDownloadHub;
import app.novel.reader.ReaderPvStats;
import novel.ui.StatisticsLogger;

/**
 * Download confirmation click listener
 */
public class DownloadConfirmListener implements View.OnClickListener {
    
    /**
     * Owns the novel values that are both marked and handed to the download.
     */
    public final PayDownloadCoreStoryActivity activity;
    
    public DownloadConfirmListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Static flag, so it is set for the whole process, not just this activity.
        PayDownloadCoreStoryActivity.sPaying = true;
        
        // Reset state
        DataServiceCallbackImpl.catalog = null;
        // Pending chapters are cleared together with the catalog, and reloadCatalog is set
        // afterwards so the catalog is fetched again.
        DataServiceCallbackImpl.pendingChapters.clear();
        
        ReaderPvStats.getInstance().resetMap();
        DataServiceCallbackImpl.reloadCatalog = true;
        
        // Mark download all and start
        PayDownloadCoreStoryActivity.getNovelValues(activity).put(
                "key_download_all", Boolean.TRUE);
        // The same values object that just got key_download_all set to true is passed to download,
        // so the flag goes with this request.
        NovelDownloadHub.get(activity).download(
                PayDownloadCoreStoryActivity.getNovelValues(activity));
        
        // Log statistics
        Long gid = PayDownloadCoreStoryActivity.getNovelValues(activity)
                .getAsLong("gid");
        // The click is attributed to "reader" when a new reader session is active, and to "detail"
        // otherwise.
        String fromPage = NovelCoreReaderManagerCallbackImpl.isNewReaderSession ? 
                "reader" : "detail";
        StatisticsLogger.logClick(fromPage, "confirm_button");
        // The gid comes from ContentValues.getAsLong, which yields null when the key is missing or
        // can't be read as a long.
        NovelBookShelfManager.getInstance().saveRecommendState(gid, false);
        
        // Finishing comes last, after the download has started and the stats are written.
        activity.finish();
    }
}
