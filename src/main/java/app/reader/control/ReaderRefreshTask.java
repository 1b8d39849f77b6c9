/*
 * Runnable that calls bindBook again with the reader's own current book and fixed arguments.
 */
package app.reader.control;

import app.reader.controller.ReaderController;

public class ReaderRefreshTask implements Runnable {
    public final ReaderController reader;

    public ReaderRefreshTask(ReaderController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.bindBook(reader.currentBook, null, true, false, null);
    }
}
