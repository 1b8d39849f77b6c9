package banner;

import java.util.TimerTask;

/**
 * The reader's banner ad: whether it shows, the ad waiting to show and the task that refreshes it.
 */
public class BannerManager {
    public static BannerManager instance;
    public static boolean showing;
    public static Object pendingAd;

    public TimerTask refreshTask;
    public boolean visible;

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        showing = visible;
    }
}
