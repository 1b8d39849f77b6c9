package app.dialog;

import android.util.Log;

/**
 * Talks to the page that serves pirated-site chapters (calls into its script) and keeps the state
 * of the reader's pirated-site dialogs.
 */
public class DialogManager {
    public static final String TAG = "DialogManager";

    /** Runs a script call on the page; set by the screen that holds the page. */
    public interface ScriptCaller {
        void callJs(String method, String id, String params);
    }

    public static volatile DialogManager instance;

    public ScriptCaller scriptCaller;
    public boolean dialogShowing;
    public String dialogUrl;
    public boolean pending;
    public String pendingGid;
    public String dismissSource;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /** Asks the page for content, e.g. callJs("getContent", cid, params). */
    public void callJs(String method, String id, String params) {
        ScriptCaller caller = scriptCaller;
        if (caller == null) {
            Log.w(TAG, "no page for " + method + " " + id);
            return;
        }
        caller.callJs(method, id, params);
    }

    /** Sends an action with its key and value to the page. */
    public void dispatch(String action, String value, String params) {
        callJs(action, value, params);
    }

    public void showDialog(boolean fullScreen, String url) {
        dialogShowing = true;
        dialogUrl = url;
    }

    public void setPending(boolean pending, String gid) {
        this.pending = pending;
        this.pendingGid = gid;
        this.dialogShowing = false;
    }

    public void notifyDismiss(boolean showing, String source) {
        this.dialogShowing = showing;
        this.dismissSource = source;
    }
}
