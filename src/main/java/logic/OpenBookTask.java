package logic;

import app.reader.controller.ReaderController;

/**
 * Opens the reader's bound book off the main thread: binds it again so its data, view and last
 * page are loaded.
 */
public class OpenBookTask implements Runnable {
    public final ReaderController controller;

    public OpenBookTask(ReaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.bindBook(controller.currentBook, null, false, false, null);
    }
}
