package adformat;

/**
 * 开屏广告监听
 */
public interface SplashAdListener {

    void onAdShown();

    void onAdClicked();

    void onAdSkipped();

    void onAdTimeOver();

    void onAdDismissed();
}
