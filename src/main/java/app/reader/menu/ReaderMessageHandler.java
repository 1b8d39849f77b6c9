/*
 * Handler that holds its ReaderLoader weakly. Message code 0 calls handleRefresh on the loader if
 * it is still reachable; all other codes are ignored.
 */
package app.reader.menu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ReaderMessageHandler extends Handler {

    public final WeakReference<ReaderLoader> ownerRef;

    public ReaderMessageHandler(ReaderLoader owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ReaderLoader controller = ownerRef.get();
            if (controller != null) {
                controller.handleRefresh();
            }
        }
    }
}
