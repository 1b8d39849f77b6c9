// Stand-in for the e-book engine's JNI-backed book model (from the reader AAR): a plain-Java parse of a
// text file. A book without a file is looked up in the chapter cache under its cache key.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;

import readerkit.core.book.model.NativeBookModel2;

public class NativeBookModel extends NativeBookModel2 {
    // Chapters the parser analyses in one round; this stand-in parses the whole file in one pass.
    public int analyzeChapterThreshold;

    public NativeBookModel(Book book, boolean full) {
        super(book, full);
        if (book != null && book.File == null) {
            String path = sourcePath();
            this.mInit = path != null && new java.io.File(path).isFile();
        }
    }

    @Override
    protected String sourcePath() {
        if (book != null && book.File == null) {
            return book.cacheKey == null ? null : Paths.getFileName(Paths.cacheDirectory(), book.cacheKey);
        }
        return super.sourcePath();
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        this.analyzeChapterThreshold = threshold;
    }
}
