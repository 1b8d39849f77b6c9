/*
 * Runnable that resets the shared reader state in AppState to null.
 */
package app.reader.menu;

public final class ClearReaderStateTask implements Runnable {
    @Override
    public void run() {
        AppState.setReaderState(null);
    }
}
