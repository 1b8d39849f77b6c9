// Stand-in for the maker's host video player (noveladapter, served only as an AAR): backed by an
// android.widget.VideoView it attaches to a container; it reports its state (preparing, playing,
// paused, completed), position and mute state. The one-letter methods are the obfuscated names the
// ad code calls.
package com.baidu.searchbox.noveladapter.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import videoevent.PlayerEvent;

public class NovelBaseVideoPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    public final Context context;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    public int state = STATE_IDLE;
    public boolean muted;
    public Object dataSource;
    public Object playerCallback;
    public Object endFrameListener;
    public Object params;

    public NovelBaseVideoPlayer(Context context) {
        this.context = context;
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolume();
                if (state == STATE_PREPARING) {
                    state = STATE_PLAYING;
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETED;
                onPlayerEvent(new PlayerEvent("complete", getPosition()));
            }
        });
    }

    public final void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float v = muted ? 0f : 1f;
                mediaPlayer.setVolume(v, v);
            } catch (IllegalStateException e) {
                mediaPlayer = null;
            }
        }
    }

    public Object getPlayer() {
        return videoView;
    }

    public View getPlayerView() {
        return videoView;
    }

    public void setDataSource(Object source) {
        dataSource = source;
        if (source != null && videoView != null) {
            videoView.setVideoURI(Uri.parse(String.valueOf(source)));
        }
    }

    public void attachTo(ViewGroup container) {
        if (container == null || videoView == null) {
            return;
        }
        removeFromParent();
        container.addView(videoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeFromParent() {
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }

    public void start() {
        if (videoView == null) {
            return;
        }
        state = mediaPlayer == null ? STATE_PREPARING : STATE_PLAYING;
        videoView.start();
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            start();
        }
    }

    public void pause() {
        if (videoView != null && (state == STATE_PLAYING || state == STATE_PREPARING)) {
            videoView.pause();
            state = STATE_PAUSED;
        }
    }

    public void onPause() {
        pause();
    }

    public void stopPlayer() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        mediaPlayer = null;
        state = STATE_IDLE;
    }

    public void finish() {
        stopPlayer();
        removeFromParent();
    }

    public void release() {
        finish();
        videoView = null;
        playerCallback = null;
        endFrameListener = null;
    }

    public void refreshSurface() {
        if (videoView != null) {
            videoView.invalidate();
        }
    }

    public void seekTo(int position) {
        if (videoView != null) {
            videoView.seekTo(Math.max(0, position));
        }
    }

    public int getPosition() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    public int getPlayPosition() {
        return getPosition();
    }

    public int getDuration() {
        return videoView == null ? 0 : Math.max(0, videoView.getDuration());
    }

    public ProgressInfo getProgressInfo() {
        if (videoView == null) {
            return null;
        }
        return new ProgressInfo(getPosition(), getDuration());
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    public void setMuted(boolean mute) {
        setMute(mute);
    }

    /**
     * 1 when muted, 0 when the sound is on.
     */
    public int getMuteState() {
        return muted ? 1 : 0;
    }

    public void onPlayerEvent(PlayerEvent event) {
    }

    // The obfuscated names the ad code calls.

    /** Playing. */
    public boolean D() {
        return isPlaying();
    }

    /** Paused. */
    public boolean C() {
        return isPaused();
    }

    /** Preparing. */
    public boolean A() {
        return isPreparing();
    }

    /** Stops; fullscreen tells whether it played in full screen. */
    public void Y(boolean fullscreen) {
        pause();
    }

    /** Resets the playback. */
    public void R() {
        stopPlayer();
    }

    /** Detaches from the container. */
    public void F() {
        removeFromParent();
    }

    /** Attaches to the container. */
    public void J(ViewGroup container) {
        attachTo(container);
    }

    /** The play position. */
    public int y() {
        return getPosition();
    }

    /** Seeks to the position. */
    public void P(int position) {
        seekTo(position);
    }

    /** Resumes. */
    public void G() {
        resume();
    }

    /** Sets the mute state. */
    public void O(boolean mute) {
        setMute(mute);
    }

    /** Sets the play source. */
    public void L(Object source) {
        setDataSource(source);
    }

    /** Sets the play parameters and the callback. */
    public void W(Object playParams, Object callback) {
        params = playParams;
        playerCallback = callback;
    }

    /** Sets the end-frame listener. */
    public void V(Object listener) {
        endFrameListener = listener;
    }

    /** Starts playing. */
    public void H() {
        start();
    }

    /** Pauses. */
    public void U() {
        pause();
    }

    public static class ProgressInfo {
        public final int position;
        public final int duration;

        public ProgressInfo(int position, int duration) {
            this.position = position;
            this.duration = duration;
        }

        public int getPosition() {
            return position;
        }

        public int getDuration() {
            return duration;
        }
    }
}
