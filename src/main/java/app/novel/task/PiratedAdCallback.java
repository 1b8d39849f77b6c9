/*
 * Passes the result of an ad request to a CallbackWrapper as a string: the Label's value on
 * success and null on failure.
 */
package app.novel.task;

import app.chapter.Label;
import net.TaskCallback;
import novel.bridge.CallbackWrapper;

public final class PiratedAdCallback implements TaskCallback {
    public final CallbackWrapper callback;

    public PiratedAdCallback(CallbackWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        Label ad = (Label) data;
        // Null data delivers nothing at all, unlike onFailure. Data of any type other than Label
        // throws on the cast.
        if (null != callback && null != ad) {
            callback.deliver(ad.value);
        }
    }

    @Override
    public void onFailure() {
        if (null != callback) {
            callback.deliver(null);
        }
    }
}
