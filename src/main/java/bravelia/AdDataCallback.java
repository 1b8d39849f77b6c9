/*
 * Receives the result of an ad fetch for a BraveLiaController and moves all follow-up work onto
 * the main thread. A failure, or a null or invalid response, hides the ad root view, while a valid
 * response is applied by ApplyAdDataRunnable.
 */
package bravelia;

import app.chapter.AdResponse;

import net.TaskCallback;

import novel.shelf.NovelStatUtils;

import novel.ui.NovelLogger;

public class AdDataCallback implements TaskCallback<AdResponse> {
    public final AdDataCallback.Host unusedGuard = null;
    public final BraveLiaController host;
    public AdDataCallback(BraveLiaController host) {
        this.host = host;
    }

    /** The owner of an ad fetch; this callback keeps none. */
    public interface Host {
    }

    @Override
    public void onFail() {
        NovelLogger.log("braveLia", "！！obtain ad data fail， hide ad 1");

        NovelStatUtils.postToMain(new HideTailAdOnFailA(this));
    }

    @Override
    public void onResult(AdResponse adData) {
        // makeAdView calls this directly with a popped cached response, which is null when none is
        // pending, so null takes the same hide path as a failed fetch.
        if (adData == null || !adData.isValid()) {
            NovelLogger.log("braveLia", "！！obtain ad data fail， hide ad 2");
            NovelStatUtils.postToMain(new HideTailAdOnFailB(this));
            return;
        }
        NovelStatUtils.postToMain(new ApplyAdDataRunnable(this, adData));
    }
}
