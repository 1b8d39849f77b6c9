/*
 * Result callback that builds a shelf book from a book detail entry and makes it the session's
 * book. It ignores the result value. It normalizes the book id, parses the id and the last chapter
 * id to longs, and converts the record to a BookInfo. A negative chapter index is clamped to 0. It
 * then saves the book, puts the saved copy into the session, sets the flow tracker's source to the
 * stored tag, and reports the save. If the conversion returns null, nothing after it runs.
 */
package novel.reader.voice;

import bookdata.BookDataManager;
import app.book.BookInfo;
import bookstats.BookDetailStats;
import novel.ad.ResultCallback;
import app.novel.offline.NovelUtility;
import app.novel.model.BookDetailEntry;
import app.chapter.OnlineBook;
import tts.TtsFlowTracker;

public final class SaveChapterCallback implements ResultCallback {
    public final BookDetailEntry chapterInfo;
    public final String sourceTag;

    public SaveChapterCallback(BookDetailEntry bookDetailEntry, String str) {
        this.chapterInfo = bookDetailEntry;
        this.sourceTag = str;
    }

    @Override // novel.ad.ResultCallback
    public void onResult(Object obj) {
        Boolean result = (Boolean) obj;
        String rawBookId = this.chapterInfo.getBookId();
        this.chapterInfo.getCategory();
        String author = this.chapterInfo.getAuthor();
        String name = this.chapterInfo.getName();
        String coverUrl = this.chapterInfo.getCoverUrl();
        String chapterId = this.chapterInfo.getChapterId();
        String normalizedId = BookDetailStats.normalizeId(rawBookId);
        OnlineBook onlineBook = new OnlineBook();
        onlineBook.sourceType = 0;
        onlineBook.gid = NovelUtility.parseLongOrDefault(normalizedId);
        onlineBook.author = author;
        onlineBook.coverUrl = coverUrl;
        onlineBook.name = name;
        // The chapter id is stored as the string form of its parsed long, not as it was given.
        onlineBook.lastChapterId = String.valueOf(NovelUtility.parseLongOrDefault(chapterId));
        BookInfo bookInfo = BookDataManager.getInstance().toBookInfo(onlineBook);
        if (bookInfo != null) {
            if (bookInfo.chapterIndex < 0) {
                bookInfo.chapterIndex = 0;
            }
            BookInfo savedBook = BookDataManager.getInstance().saveBook(bookInfo);
            // Uses the object returned by saveBook; setBookInfo also updates the data manager's
            // current book.
            ReaderSession.getInstance().setBookInfo(savedBook);
            TtsFlowTracker.getInstance().source = this.sourceTag;
            BookDetailStats.onBookSaved();
        }
    }
}
