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

    private org.geometerplus.zlibrary.text.model.ZLTextModel textModel;

    /** The file this model reads: the book's own file. */
    protected String sourcePath() {
        return book != null && book.File != null ? book.File.getPath() : null;
    }

    /** The book's name: its file name without the extension. */
    public String getBookName() {
        String path = sourcePath();
        if (path == null) {
            return null;
        }
        String name = new java.io.File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The parsed text: each non-empty line is a paragraph; a line like "第12章 ..." starts a chapter
     * and goes into the directory with the paragraph it starts at. Null when the file can't be read.
     */
    public synchronized org.geometerplus.zlibrary.text.model.ZLTextModel getTextModel() {
        if (textModel != null || mCancel) {
            return textModel;
        }
        String path = sourcePath();
        if (path == null || !new java.io.File(path).isFile()) {
            return null;
        }
        org.geometerplus.zlibrary.text.model.ZLTextModel model = new org.geometerplus.zlibrary.text.model.ZLTextModel();
        model.directory = new catalog.BookDirectory();
        java.util.regex.Pattern heading = java.util.regex.Pattern.compile("^第[0-9零一二三四五六七八九十百千万两]+[章节回卷].*");
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                new java.io.FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null && !mCancel) {
                line = line.trim();
                if (line.length() == 0) {
                    continue;
                }
                if (heading.matcher(line).matches()) {
                    // the first chapter takes the text before its title too
                    model.chapterStarts.add(model.directory.isEmpty() ? 0 : model.paragraphs.size());
                    model.directory.add(line);
                }
                model.paragraphs.add(line);
            }
        } catch (java.io.IOException e) {
            return null;
        }
        textModel = model;
        return textModel;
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
