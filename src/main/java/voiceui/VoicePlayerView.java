package voiceui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.reader.voice.PlayState;

/**
 * The read-aloud player bar: the chapter name, the cover address, the play state on its play
 * button, and the chapter's download status.
 */
public class VoicePlayerView extends LinearLayout {
    public final TextView chapterNameView;
    public final TextView stateView;
    public final TextView previousView;
    public final TextView nextView;
    public final TextView toneView;
    public String coverUrl;
    public PlayState playState = PlayState.STOP;
    public PlayState buttonState = PlayState.STOP;
    /** 0 downloaded, 1 cached, -1 neither. */
    public int chapterStatus = -1;
    public boolean voiceAvailable;

    public VoicePlayerView(Context context) {
        this(context, null);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        chapterNameView = new TextView(context);
        stateView = new TextView(context);
        previousView = new TextView(context);
        nextView = new TextView(context);
        toneView = new TextView(context);
        previousView.setText(R.string.novel_voice_player_previous);
        nextView.setText(R.string.novel_voice_player_next);
        addView(chapterNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(toneView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(previousView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(nextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void updateToneText(String text) {
        toneView.setText(text);
    }

    public void setNextEnabled(boolean enabled) {
        nextView.setEnabled(enabled);
    }

    public void setPreviousEnabled(boolean enabled) {
        previousView.setEnabled(enabled);
    }

    public void setChapterName(String name) {
        chapterNameView.setText(name);
    }

    public void setCover(String url) {
        coverUrl = url;
    }

    public void setPlayState(PlayState state) {
        playState = state;
        setButtonState(state);
    }

    public void setButtonState(PlayState state) {
        buttonState = state;
        stateView.setText(state == PlayState.PLAYING ? R.string.novel_voice_player_pause : R.string.novel_voice_player_play);
    }

    public void setChapterStatus(int status, boolean voiceAvailable) {
        chapterStatus = status;
        this.voiceAvailable = voiceAvailable;
    }

    /** Takes the bar off the screen. */
    public void close() {
        setVisibility(View.GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
