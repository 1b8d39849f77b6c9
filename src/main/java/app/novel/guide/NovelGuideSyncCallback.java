/*
 * Handles the boolean result of an ad flow for the activity in its callback holder by requesting
 * the reward video and finishing the activity.
 */
package app.novel.guide;

import novel.ad.BooleanCallback;
import app.novel.offline.VelroRaUtils;

public class NovelGuideSyncCallback implements BooleanCallback {
    public final NovelGuideCallbackHolder callbackHolder;

    public NovelGuideSyncCallback(NovelGuideCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void onResult(boolean result) {
        // A false result adds a finish call ahead of the reward video request; the finish after it
        // runs for both results.
        if (!result) {
            callbackHolder.activity.finish();
        }
        VelroRaUtils.showRewardVideo();
        callbackHolder.activity.finish();
    }
}
