package app.reader.controller;

/**
 * Told how a chapter purchase started from the reader ended: status 1 paid, 2 still unpaid,
 * 3 paid by a book purchase; index is the chapter.
 */
public interface PayCallback {
    void onPayResult(int status, int index);
}
