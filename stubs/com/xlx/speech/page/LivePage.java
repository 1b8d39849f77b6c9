// Stands in for the outside voice-ad SDK (com.xlx.speech): the live-video page, with a floating view shown later.
package com.xlx.speech.page;

import android.view.View;

public class LivePage {
    public View floatView;
    public Runnable showRunnable;
    public boolean paused;

    public void resume() {
        paused = false;
    }
}
