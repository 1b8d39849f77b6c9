package bookreader;

import java.util.ArrayList;
import java.util.List;

import app.novel.model.BookShelfItem;
import chapter.ChapterItem;

/**
 * What the detail request answered for a book: its buttons' data and its catalog.
 */
public class BookLoadResult {
    public BookShelfItem book;
    public final List<ChapterItem> chapters = new ArrayList<ChapterItem>();
}
