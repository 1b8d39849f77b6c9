// Stands in for the outside voice-ad SDK (com.xlx.speech): the floating music notes beside a playing video.
package com.xlx.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XlxVoiceNotesLayout extends FrameLayout {
    public ObjectAnimator notesAnimator;

    public XlxVoiceNotesLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the notes rise and fade again and again. */
    public void startNotes() {
        if (notesAnimator != null) {
            notesAnimator.cancel();
        }
        notesAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.2f);
        notesAnimator.setDuration(1500L);
        notesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        notesAnimator.setRepeatMode(ValueAnimator.RESTART);
        notesAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (notesAnimator != null) {
            notesAnimator.cancel();
            notesAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
