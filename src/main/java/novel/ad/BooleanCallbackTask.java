package novel.ad;

/**
 * Tells the listener, on the main thread, whether the free-ad sign-in left the user signed in.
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
            listener.onResult(auth.LoginState.isLoggedIn(runtime.AppContext.getAppContext()));
        }
    }
}
