/*
 * A single failure hook that the ad handlers use to report a failed load.
 */
package novel.ad;

public interface RetryCallback {
    void onFail();
}
