// Stand-in for the ad service's request result (adapi.AdRequestResult of the reward-video ad SDK):
// what the ad server answered for one request, by ad id.
package adapi;

public class AdRequestResult {
    public final int adId;
    public final boolean filled;

    public AdRequestResult(int adId, boolean filled) {
        this.adId = adId;
        this.filled = filled;
    }
}
