/*
 * Dialog button handler that moves the reader to the position stored in a read-history item, then
 * finishes the guide activity. In lite mode the position goes to the reader as a JSON string
 * option; otherwise the reader's page progress is set directly.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.AppContext;
import novel.ui.NovelLogger;
import app.command.history.ReadHistoryItem;
import app.book.ReaderManager;

public class NovelGuideJumpListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final ReadHistoryItem chapterInfo;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (NovelFloatGuideActivity.isLiteMode(activity)) {
            JSONObject params = new JSONObject();
            // If a put throws, the error is only logged and the object keeps the keys already
            // written, so the option still receives that partial JSON.
            try {
                params.put("lastReadChapterId", this.chapterInfo.coverUrl);
                params.put("lastReadChapterIndex", this.chapterInfo.chapterIndex);
                params.put("chapterProgress", this.chapterInfo.progress);
            } catch (JSONException e) {
                NovelLogger.error(NovelFloatGuideActivity.TAG);
            }
            ReaderManager.getInstance(AppContext.getAppContext()).setStringOption("jump_chapter_for_lite", params.toString());
        } else {
            ReaderManager.getInstance(AppContext.getAppContext()).setPageProgress(this.chapterInfo.fontSize, this.chapterInfo.progress);
        }
        // Finish runs on both paths, after the reader has been given the position.
        activity.finish();
    }

    public NovelGuideJumpListener(NovelFloatGuideActivity activity, ReadHistoryItem chapterInfo) {
        this.activity = activity;
        this.chapterInfo = chapterInfo;
    }
}
