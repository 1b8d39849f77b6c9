/*
 * Result callback of the free-ad flow started by NovelGuideDeferredChecker; it requests the reward
 * video and closes the checker's guide activity.
 */
package app.novel.guide;

import novel.ad.BooleanCallback;
import app.novel.offline.VelroRaUtils;

public class NovelGuideFinishCallback implements BooleanCallback {
    public final NovelGuideDeferredChecker guide;

    public NovelGuideFinishCallback(NovelGuideDeferredChecker guide) {
        this.guide = guide;
    }

    @Override
    public void onResult(boolean result) {
        // A false result finishes the activity before the reward video is requested; finish is
        // called again afterwards for either result.
        if (!result) {
            guide.activity.finish();
        }
        VelroRaUtils.showRewardVideo();
        guide.activity.finish();
    }
}
