package progress;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import novel.ui.NovelLogger;

/**
 * Keeps the chapter index last read in each book (by gid).
 */
public class ReadingReporter {
    public static final ReadingReporter instance = new ReadingReporter();

    public final Map<String, Integer> lastChapters = new HashMap<>();

    public synchronized void reportChapter(String gid, int chapterIndex) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        lastChapters.put(gid, chapterIndex);
        NovelLogger.log("ReadingReporter", "chapter " + chapterIndex + " of " + gid);
    }
}
