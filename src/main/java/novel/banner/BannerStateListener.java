/*
 * Callback contract for a banner's lifecycle: start, success, failure and dismissal.
 */
package novel.banner;

public interface BannerStateListener {
    public void onStart();
    public void onSuccess();
    public void onFailure();
    public void onDismiss();
}
