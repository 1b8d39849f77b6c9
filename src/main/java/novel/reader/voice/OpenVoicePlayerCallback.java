package novel.reader.voice;

import app.book.BookInfo;
import novel.ad.ResultCallback;
import app.novel.offline.NovelUtility;

/**
 * On the result, schedules opening the voice player through the reader host.
 */
public final class OpenVoicePlayerCallback implements ResultCallback {
    public final boolean showPlayer;
    public final BookInfo bookInfo;

    public OpenVoicePlayerCallback(boolean z, BookInfo bookInfo) {
        this.showPlayer = z;
        this.bookInfo = bookInfo;
    }

    @Override // novel.ad.ResultCallback
    public void onResult(Object obj) {
        // Unused here; a non-Boolean result would still fail this cast.
        Boolean result = (Boolean) obj;
        // Runs on every result, whatever its value; skipped when the reader host is gone.
        if (NovelUtility.getReaderCallback() != null) {
            NovelUtility.getReaderCallback().postDelayedAction(true, new OpenVoicePlayerTask(this));
        }
    }
}
