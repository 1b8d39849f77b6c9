package app.reader.control;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.geometerplus.fbreader.Paths;

import app.book.ChapterInfo;

/**
 * Saves a chapter loaded online into the chapter cache: its text, as a file under the cache
 * directory named by the chapter's key (its id when it has none).
 */
public class ChapterDownloader {
    private static final ChapterDownloader instance = new ChapterDownloader();

    public static ChapterDownloader getInstance() {
        return instance;
    }

    /** The cache file of a chapter's text. */
    public static File cacheFile(String key) {
        return new File(Paths.cacheDirectory(), "chapter_" + key.replaceAll("[^A-Za-z0-9._-]", "_") + ".txt");
    }

    /** False when the chapter has no text or key, or the file can't be written. */
    public boolean save(ChapterInfo info) {
        if (info == null || info.content == null) {
            return false;
        }
        String key = !TextUtils.isEmpty(info.chapterKey) ? info.chapterKey : info.chapterId;
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        File file = cacheFile(key);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(info.content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
