package datachannel.core.receiver.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A data channel receiver: the action it listens to and the host, page and key it serves.
 */
public class BaseReceiver extends BroadcastReceiver {
    public String action;
    public String host;
    public String page;
    public String key;
    public int flags;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    @Override
    public String toString() {
        return "BaseReceiver{action=" + action + ", host=" + host + ", page=" + page + ", key=" + key
                + ", flags=" + flags + "}";
    }
}
