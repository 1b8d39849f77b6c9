package video;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.hv.VelroRaHvPlayer;

/**
 * The horizontal video ad of the reader: one shared player and what it shows in.
 */
public class HvVideoAd {
    public static VelroRaHvPlayer player;
    public static Object adData;
    public static View adView;
    public static Object listener;
    public static ViewGroup container;
    public static Object callback;

    /**
     * Pauses a playing ad; fullscreen tells whether it played in full screen, fromUser whether
     * the user asked.
     */
    public static void pause(boolean fullscreen, boolean fromUser) {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void stop(boolean release) {
        if (player == null) {
            return;
        }
        player.stopPlayback();
        if (release) {
            player.removeFromParent();
        }
    }
}
