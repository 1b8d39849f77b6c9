/*
 * Queue of banner ads built on the shared ad cache. pollAd hands out the first cached ad, and when
 * the cache is null or empty it starts a network load for slotId and returns.
 */
package app.banner;

import ads.AdCache;
import ads.AdCallback;
import ads.CacheFillCallback;

import app.novel.task.PiratedBarAdBannerTask;

import network.BaseAdapterHolder;

public class BannerAdQueue extends AdCache {
    public String slotId = "";

    @Override
    public void loadAds(AdCallback l) {

        // The task reports back through a CacheFillCallback built from this queue and the caller's
        // callback l.
        BaseAdapterHolder task = new PiratedBarAdBannerTask(slotId);
        task.callback = new CacheFillCallback(this, l, false);
        task.execute();
    }

    public void pollAd(AdCallback l) {
        try {
            boolean needLoad = cachedAds == null || cachedAds.size() == 0;

            // When the cache is empty, delivery is left to the load, and the cached path below is
            // skipped.
            if (needLoad) {
                loadAds(l);
            }
            if (needLoad) {
                return;
            }
            if (this.cachedAds != null && this.cachedAds.size() > 0) {
                if (this.cachedAds.get(0) != null) {
                    if (l != null) {
                        l.onAdLoaded(this.cachedAds.remove(0));
                    }
                } else {
                    // A null entry is dropped and the poll repeats. A run of nulls is removed one
                    // by one until a real ad is found, or the cache empties and a load starts.
                    this.cachedAds.remove(0);
                    pollAd(l);
                }
            } else {
                if (l != null)
                    l.onLoadFailed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
