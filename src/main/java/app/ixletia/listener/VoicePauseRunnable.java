/*
 * Calls j() on the reader controller's VoicePlayManager when both exist; the view passed to the
 * constructor is not kept.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.controller.ReaderController;
import app.reader.menu.AppState;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePauseRunnable implements Runnable {
    public VoicePauseRunnable(LiteReaderView view) {
    }

    @Override
    public void run() {
        // The controller and manager are looked up at run time, so a null at either level makes
        // run do nothing.
        ReaderController controller = AppState.getReaderController();
        if (controller != null) {
            VoicePlayManager manager = controller.voiceManager;
            if (manager != null) {
                manager.j();
            }
        }
    }
}
