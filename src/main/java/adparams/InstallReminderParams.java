package adparams;

/**
 * Show and click reporting of the install reminder shown for a finished app download.
 */
public class InstallReminderParams extends BannerParams {
    public final String adId;

    public InstallReminderParams(boolean legal, String adId) {
        super(legal, adId, "install_reminder");
        this.adId = adId;
    }
}
