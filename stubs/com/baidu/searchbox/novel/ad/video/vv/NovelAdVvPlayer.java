// Stand-in for the host's vertical-video ad player: the plain base player.
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

public class NovelAdVvPlayer extends NovelBaseVideoPlayer {

    public NovelAdVvPlayer(Context context) {
        super(context);
    }

    // Members used by app.ad.player.VelroRaVvManager.
    public Object extraCallback;
    public Object detailCallback;
    public Object stopCallback;
    public Object tailCallback;

    public void stop(boolean hide) {
        stopPlayer();
    }

    public void close() {
        removeFromParent();
    }

    public boolean isComplete() {
        return isCompleted();
    }

    public Object getVideoSeries() {
        return dataSource;
    }

    public void setVideoSeries(Object series) {
        setDataSource(series);
    }

    public void setCallbacks(Object extra, Object detail, Object stop) {
        extraCallback = extra;
        detailCallback = detail;
        stopCallback = stop;
        playerCallback = stop;
    }

    public void setTailCallback(Object tail) {
        tailCallback = tail;
    }

    /** Shows that the video can't load without a network. */
    public void showNetworkTip() {
        android.widget.Toast.makeText(context, "Network unavailable", android.widget.Toast.LENGTH_SHORT).show();
    }
}
