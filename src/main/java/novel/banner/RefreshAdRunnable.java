/*
 * Main-thread task that AdStateListener posts on dismiss. It empties the ad view container of the
 * host's root view through ClickThrottle when that root exists, and then stops both video players
 * either way.
 */
package novel.banner;

import android.view.ViewGroup;

import com.example.novelaarmerge.R;

import novel.util.ClickThrottle;
import ad.detail.view.DetailAdController;
import app.ad.player.VelroRaVvManager;

public class RefreshAdRunnable implements Runnable {
    public final AdStateListener listener;

    @Override
    public void run() {
        if (this.listener.host.rootView != null) {
            ClickThrottle.clearAdContainer((ViewGroup) this.listener.host.rootView.findViewById(R.id.ad_view_container));
        }
        DetailAdController.stopPlayback(true);
        VelroRaVvManager.handleTitleState(true);
    }

    public RefreshAdRunnable(AdStateListener adStateListener) {
        this.listener = adStateListener;
    }
}
