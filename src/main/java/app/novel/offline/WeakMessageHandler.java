package app.novel.offline;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.ui.util.ToastUtils;

/**
 * Shows a toast for messages posted by a {@link DownloadStoryTask}, falling back to the
 * network error text when the message carries no text.
 */
public class WeakMessageHandler extends Handler {

    /**
     * Weak, so pending messages do not keep the task and its context alive; once it is collected,
     * messages are dropped.
     */
    public WeakReference<DownloadStoryTask> ownerRef;

    public WeakMessageHandler(DownloadStoryTask owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ownerRef != null) {
            DownloadStoryTask owner = ownerRef.get();
            if (owner != null) {
                String strMsg = null;
                // Only String payloads are shown; any other or empty payload falls back to the
                // network error text.
                if (msg.obj instanceof String) {
                    strMsg = (String) msg.obj;
                }
                ToastUtils.makeText(DownloadStoryTask.contextOf(owner), TextUtils.isEmpty(strMsg) ? DownloadStoryTask.contextOf(owner).getString(R.string.novel_net_error) : strMsg).show(false);
            }
        }
    }
};
