package novel.ad;

/**
 * Tells the listener, on the main thread, that the free-ad page event was reported.
 */
public class BooleanCallbackTask implements Runnable {
    public final NovelPayHelper helper;
    public final BooleanCallback listener;

    public BooleanCallbackTask(NovelPayHelper helper, BooleanCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onResult(true);
        }
    }
}
