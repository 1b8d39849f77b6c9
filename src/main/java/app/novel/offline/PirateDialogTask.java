/*
 * Chooses and shows a prompt for a page flagged as pirated. Without usable book info it falls back
 * to DialogManager's dialog. Otherwise it records a bookshelf event and, in dialog mode, opens
 * NovelPiratedDialogActivity as type 0; for a book not on the shelf it opens that activity as type
 * 1 with the book attached. For a book already on the shelf it shows either DialogManager's dialog
 * or, when a download-ad configuration exists, the full-screen guide activity.
 */
package app.novel.offline;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import novel.util.ClickThrottle;
import app.book.BookInfo;
import app.chapter.OnlineBook;
import app.reader.ad.PiratedChapterCache;
import app.shelf.DbManager;
import app.dialog.DialogManager;
import platform.core.tips.ui.AdFreeTipUi;
import novel.bookshelf.tasks.BookshelfEvent;
import novel.shelf.NovelStatUtils;

public class PirateDialogTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callbackImpl;
    public final BookInfo bookInfo;
    public final String url;
    public final boolean isDialogMode;
    public final boolean isNightMode;

    public PirateDialogTask(NovelCoreReaderManagerCallbackImpl callbackImpl, BookInfo bookInfo, String url, boolean isDialogMode, boolean isNightMode) {
        this.callbackImpl = callbackImpl;
        this.bookInfo = bookInfo;
        this.url = url;
        this.isDialogMode = isDialogMode;
        this.isNightMode = isNightMode;
    }

    @Override
    public void run() {
        if (this.bookInfo == null) {
            DialogManager.getInstance().showDialog(false, this.url);
            return;
        }
        // A gid that parses to zero or less, or that equals 12345, is handled the same way as
        // missing book info.
        long serverId = NovelUtility.parseLongOrDefault(this.bookInfo.gid);
        if (serverId <= 0 || serverId == 12345) {
            DialogManager.getInstance().showDialog(false, this.url);
            return;
        }
        OnlineBook onlineBook = new OnlineBook();
        onlineBook.gid = serverId;
        OnlineBook shelfRecord = DbManager.getInstance().queryBook(serverId);
        boolean isExistInShelf = false;
        // Only a shelf record with status 1 counts as being on the shelf; having no record counts
        // as absent.
        if (shelfRecord != null && shelfRecord.status == 1) {
            isExistInShelf = true;
        }
        // The event is posted for every book that passes the id checks, before any prompt is
        // chosen.
        NovelStatUtils.post(new BookshelfEvent(1));
        if (this.isDialogMode) {
            Intent tipIntent = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContext(this.callbackImpl), NovelPiratedDialogActivity.class);
            tipIntent.putExtra("is_night_mode", this.isNightMode);
            tipIntent.putExtra("current_url", this.url);
            tipIntent.putExtra("dialog_type", 0);
            // The new task is needed because the activity is started from the application
            // context.
            tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelCoreReaderManagerCallbackImpl.getAppContext(this.callbackImpl).startActivity(tipIntent);
            if (this.bookInfo != null && this.bookInfo.isPirated) {
                // In dialog mode, a pirated book's hijack log string on the shared chapter cache
                // is reset to empty.
                PiratedChapterCache.getInstance().hijackSlog = "";
            }
        } else if (!isExistInShelf) {
            Intent tipIntent2 = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContext(this.callbackImpl), NovelPiratedDialogActivity.class);
            tipIntent2.putExtra("current_url", this.url);
            tipIntent2.putExtra("dialog_type", 1);
            Bundle bundle = new Bundle();
            if (this.bookInfo != null && this.bookInfo.isPirated) {
                tipIntent2.putExtra("is_need_background", false);
            }
            // BookInfo travels in a Bundle as a Serializable, so it must stay serializable for
            // this intent to be delivered.
            bundle.putSerializable("book_info", this.bookInfo);
            tipIntent2.putExtra("book_info_bundle", bundle);
            tipIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelCoreReaderManagerCallbackImpl.getAppContext(this.callbackImpl).startActivity(tipIntent2);
        } else if (ClickThrottle.getDownloadAdConfig(false) == null) {
            DialogManager.getInstance().showDialog(false, this.url);
        } else {
            // The guide starts from the activity that AdFreeTipUi returns rather than from the
            // application context, and it still opens in a new task.
            Intent dialogIntent = new Intent(AdFreeTipUi.getActivity(), NovelFloatGuideActivity.class);
            dialogIntent.putExtra("guide_type", "show_illegal_append_download_ad_dlg");
            dialogIntent.putExtra("is_fullscreen", true);
            dialogIntent.putExtra("webUrl", this.url);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdFreeTipUi.getActivity().startActivity(dialogIntent);
        }
    }

};
