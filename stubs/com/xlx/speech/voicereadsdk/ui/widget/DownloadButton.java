// Stands in for the outside voice-ad SDK (com.xlx.speech): the download button of its pages, which shows the
// download's progress and its paused state.
package com.xlx.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DownloadButton extends TextView {
    public int progress = -1;
    public boolean paused;

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        paused = false;
        setText(progress + "%");
    }

    public void setPause(String text) {
        paused = true;
        setText(text);
    }
}
