// Stands in for the outside voice-ad SDK (com.xlx.speech; obfuscated name g_2): a page with a download button:
// b(int) shows progress, b(String) a label, k() the paused state; t is the button's hint animation.
package com.xlx.speech.n;

import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.voicereadsdk.ui.widget.DownloadButton;

public class g_2 {
    public final DownloadButton button;
    public AnimationCreator.AnimationDisposable t;

    public g_2(DownloadButton button) {
        this.button = button;
    }

    public void b(int progress) {
        button.setProgress(progress);
    }

    public void b(String text) {
        button.setText(text);
    }

    public void k() {
        button.setPause("继续");
    }
}
