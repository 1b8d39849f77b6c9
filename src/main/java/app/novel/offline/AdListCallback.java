/*
 * Receives each parsed ad from the request started by AdLoader.requestAds and appends it to that
 * loader's adList, while onFinish does nothing.
 */
package app.novel.offline;

import app.chapter.SerialText;

public class AdListCallback implements net.TaskCallback {
    public final AdLoader owner;

    public AdListCallback(AdLoader owner) {
        this.owner = owner;
    }

    @Override // net.TaskCallback
    public void onResult(Object o) {
        SerialText serialText = (SerialText) o;
        // A null result, or a loader whose list is null, is dropped without error.
        if (serialText != null && AdLoader.adListOf(this.owner) != null) {
            AdLoader.adListOf(this.owner).add(serialText);
        }
    }

    @Override // net.TaskCallback
    public void onFinish() {
    }

};
