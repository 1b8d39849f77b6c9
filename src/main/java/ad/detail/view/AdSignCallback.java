/*
 * Empty AdDetailInfo implementation; its constructor ignores the controller it receives.
 */
package ad.detail.view;

public class AdSignCallback implements addetail.AdDetailInfo {
    public AdSignCallback(final AdViewController controller) {
    }
}
