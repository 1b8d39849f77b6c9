/*
 * Runnable that calls f on the held VoicePlayManager; the manager must be non-null, or run throws
 * NullPointerException.
 */
package app.reader2;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class VoicePlayTask implements Runnable {
    public final VoicePlayManager manager;

    public VoicePlayTask(ZLAndroidWidget widget, VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.f();
    }
}
