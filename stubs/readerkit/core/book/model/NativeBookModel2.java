// Stand-in for the e-book engine's native book model (the reader AAR's JNI-backed NativeBookModel):
// the book a parse runs on, whether the parse found a usable model (mInit) and the flag that cancels it.
package readerkit.core.book.model;

import org.geometerplus.fbreader.book.Book;

public class NativeBookModel2 {
    public final Book book;
    public final boolean full;
    public volatile boolean mInit;
    public volatile boolean mCancel;

    public NativeBookModel2(Book book, boolean full) {
        this.book = book;
        this.full = full;
        this.mInit = book != null && book.File != null && new java.io.File(book.File.getPath()).isFile();
    }

    /** A model of the book, parsed in full or in part. */
    public static NativeBookModel2 create(Book book, boolean full) {
        return new NativeBookModel2(book, full);
    }

    /** Continues the parse of a model parsed in part; a cancelled model is returned as it is. */
    public static NativeBookModel2 continueParse(NativeBookModel2 model) {
        if (model == null || model.mCancel) {
            return model;
        }
        return new NativeBookModel2(model.book, true);
    }
}
