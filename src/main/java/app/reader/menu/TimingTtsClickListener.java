/*
 * Click listener on a SpeechControlMenuView. It first resets TtsTimerState.selectedOption to 0 and
 * then calls, in order, the menu's n0 check (calling o0 when it returns true), Z with an empty
 * string, 0 and false, then p0, j0, and W with the tag "timing_tts".
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import tts.TtsTimerState;

public class TimingTtsClickListener implements View.OnClickListener {
    public final SpeechControlMenuView speechMenuView;

    public TimingTtsClickListener(SpeechControlMenuView speechControlMenuView) {
        this.speechMenuView = speechControlMenuView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TtsTimerState.selectedOption = 0;
        if (SpeechControlMenuView.n0(this.speechMenuView)) {
            SpeechControlMenuView.o0(this.speechMenuView);
        }
        this.speechMenuView.Z("", 0L, false);
        SpeechControlMenuView.p0(this.speechMenuView);
        SpeechControlMenuView.j0(this.speechMenuView);
        SpeechControlMenuView.W(this.speechMenuView, "timing_tts");
    }
}
