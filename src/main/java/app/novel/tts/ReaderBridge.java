/*
 * Lazily created singleton that forwards an action name and a data string to the reader manager's
 * invokeService, using the application context, and returns that result unchanged.
 */
package app.novel.tts;

import app.book.ReaderManager;

import runtime.AppContext;

public class ReaderBridge
{
    public static ReaderBridge instance;

    /**
     * Builds the instance on first use, rechecking under the class lock.
     */
    public static ReaderBridge getInstance() {
        if (instance == null) {
            synchronized (ReaderBridge.class) {
                if (instance == null) {
                    instance = new ReaderBridge();
                }
            }
        }
        return instance;
    }

    public final Object callBridge(String action, String data) {
        return ReaderManager.getInstance(AppContext.get()).invokeService(action, data);
    }
}
