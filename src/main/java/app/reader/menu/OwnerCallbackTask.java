/*
 * Runnable that sends action 13 to the NovelLogger's callback, and does nothing if the logger has
 * no callback when it runs.
 */
package app.reader.menu;

public class OwnerCallbackTask implements Runnable {
    public final NovelLogger owner;

    public OwnerCallbackTask(NovelLogger novelLogger) {
        owner = novelLogger;
    }

    @Override
    public void run() {
        if (NovelLogger.getCallback(owner) != null) {
            NovelLogger.getCallback(owner).onAction(13);
        }
    }
}
