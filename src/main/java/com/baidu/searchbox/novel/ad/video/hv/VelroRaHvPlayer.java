/*
 * A video player built on the novel base player. Pausing and stopping both go through
 * updatePlaybackState, which stops the underlying player only when not resuming. Player events
 * stop it when a player exists and the play position is positive. As written, getPlayPosition
 * returns 0.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.text.TextUtils;

import hvad.EndFrameListener;
import hvad.PlayerCallback;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import novel.ui.NovelLogger;

import videoevent.PlayerEvent;

import addetail.AdDetailInfo;

public class VelroRaHvPlayer extends NovelBaseVideoPlayer {

    public VelroRaHvPlayer(Context context) {
        super(context);
        // construction of this player always fails
        throw new NullPointerException();
    }

    public void setPlayerCallback(PlayerCallback playerCallback, AdDetailInfo adDetailInfo) {
    }

    public void setEndFrameListener(EndFrameListener endFrameListener) {
    }

    @Override
    public void onPause() {
        // onPause passes true, so pausing never calls stopPlayer. stopPlayback passes false, so it
        // does.
        updatePlaybackState(true);
    }

    public void stopPlayback() {
        updatePlaybackState(false);
    }

    public final void updatePlaybackState(boolean isResume) {
        getPlayer();
        if (!isResume) {
            stopPlayer();
        }
        getPlayPosition();
        getPlayer();
    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
        if (getPlayer() != null && getPlayPosition() > 0) {
            getPlayer();
            stopPlayer();
            getPlayPosition();
            getPlayer();
        }
    }

    /**
     * The player is stopped only when isMute is false, and the surface is refreshed in both cases.
     */
    public void resetPlayback(boolean isMute) {
        getPlayer();
        if (!isMute) {
            stopPlayer();
        }
        getPlayPosition();
        getPlayer();
        refreshSurface();
    }

    /**
     * The info string starts as null, so the parse branch is skipped and 0 is returned. If the
     * branch did run, a non-numeric string would be logged and 0 returned as well.
     */
    @Override
    public int getPlayPosition() {
        if (getPlayer() != null) {
            String info = null;
            if (!TextUtils.isEmpty(info)) {
                try {
                    return Integer.valueOf(info);
                } catch (NumberFormatException e) {
                    NovelLogger.error(e.getMessage());
                }
            }
        }
        return 0;
    }
}
