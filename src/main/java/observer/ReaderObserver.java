package observer;

import app.reader.controller.ReaderController;

/**
 * Watches the reader on behalf of its controller; built with the controller it belongs to.
 */
public class ReaderObserver {
    public final ReaderController controller;

    public ReaderObserver(ReaderController controller) {
        this.controller = controller;
    }
}
