/*
 * Holds the chapter, listener and repository of the latest loadChapter call; each call replaces
 * the previous one.
 */
package app.reader.ad;

import app.book.ChapterInfo;
import app.reader.callback.ChapterCallback;

public class PendingChapterRequest {
    public final ChapterInfo chapter;
    public final ChapterCallback callback;
    public final ReaderDataRepository repository;

    public PendingChapterRequest(ReaderDataRepository repository, ChapterInfo chapter, ChapterCallback callback) {
        this.repository = repository;
        this.chapter = chapter;
        this.callback = callback;
    }

}
