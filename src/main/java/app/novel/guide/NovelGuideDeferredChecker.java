/*
 * Starts the pay helper's free-ad flow and passes it a NovelGuideFinishCallback built on this
 * checker, which finishes the guide activity when the flow reports its result.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.ad.NovelPayHelper;

public class NovelGuideDeferredChecker {

    public final NovelFloatGuideActivity activity;

    public NovelGuideDeferredChecker(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    public void runDeferredCheck() {
        NovelPayHelper.INSTANCE.showFreeAd(new NovelGuideFinishCallback(this));
    }
}
