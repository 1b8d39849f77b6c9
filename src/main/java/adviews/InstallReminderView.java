package adviews;

/**
 * Install reminder shown in the banner for a downloaded app that isn't installed yet; its button installs it.
 */
public class InstallReminderView extends BannerAdView {
    public InstallReminderView(boolean legal) {
        super(legal, 120, 120);
    }
}
