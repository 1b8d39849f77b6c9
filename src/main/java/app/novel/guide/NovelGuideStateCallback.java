/*
 * Ad result callback for the guide activity held in a NovelGuideCallbackHolder: it requests the
 * reward video and finishes that activity.
 */
package app.novel.guide;

import novel.ad.BooleanCallback;
import app.novel.offline.VelroRaUtils;

public class NovelGuideStateCallback implements BooleanCallback {
    public final NovelGuideCallbackHolder callbackHolder;

    public NovelGuideStateCallback(NovelGuideCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void onResult(boolean result) {
        // On false the activity is finished before the reward video is requested; it is finished
        // again after the request for every result.
        if (!result) {
            callbackHolder.activity.finish();
        }
        VelroRaUtils.showRewardVideo();
        callbackHolder.activity.finish();
    }
}
