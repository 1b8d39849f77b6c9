/*
 * Posted once the voice-player request returns, this task opens the voice player activity when the
 * controller is enabled and falls back to the older in-reader voice mode otherwise. On the player
 * path it sets the flow source tag if the callback asked to show the player, then normalizes the
 * book id. Next it launches the activity with the book and an open-new-book flag, and finally
 * records the open for the session book.
 */
package novel.reader.voice;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import app.book.BookInfo;
import bookstats.BookDetailStats;
import runtime.AppContext;
import net.NetworkUtils;
import tts.TtsFlowTracker;
import tts.TtsStats;

public class OpenVoicePlayerTask implements Runnable {
    public final OpenVoicePlayerCallback callback;

    public OpenVoicePlayerTask(OpenVoicePlayerCallback openVoicePlayerCallback) {
        this.callback = openVoicePlayerCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (VoiceReaderController.getInstance().isEnabled()) {
            if (this.callback.showPlayer) {
                TtsFlowTracker.getInstance().source = "yueduqi";
            }
            BookInfo bookInfo = this.callback.bookInfo;
            // The gid is normalized in place on the callback's BookInfo, so the activity receives
            // the normalized id.
            bookInfo.gid = BookDetailStats.normalizeId(bookInfo.gid);
            Intent intent = new Intent(AppContext.getAppContext(), NovelVoicePlayerActivity.class);
            // An activity started from the application context rather than an activity context
            // needs this flag on Android.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("book_info", this.callback.bookInfo);
            intent.putExtra("key_open_new_book", true);
            NetworkUtils.startActivity(AppContext.getAppContext(), intent);
            String bookId = ReaderSession.getInstance().getBookId();
            TtsStats.getInstance().clickOpenTts(bookId);
            return;
        }
        VoiceReaderController.getInstance().startOldVoice();
    }
}
