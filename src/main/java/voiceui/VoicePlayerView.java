package voiceui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import novel.reader.voice.PlayState;

/**
 * The read-aloud player bar: the chapter name, the cover address, the play state on its play
 * button, and the chapter's download status.
 */
public class VoicePlayerView extends LinearLayout {
    public final TextView chapterNameView;
    public final TextView stateView;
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
        addView(chapterNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
        stateView.setText(state == PlayState.PLAYING ? "\u6682\u505c" : "\u64ad\u653e");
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
