/*
 * Holds an optional string callback and delivers a gid to it; when there is no callback, deliver
 * does nothing.
 */
package novel.bridge;

import app.novel.facade.StringCallback;

/**
 * 响应封装类
 */
public final class CallbackWrapper {

    public final StringCallback callback;

    public CallbackWrapper(StringCallback callback) {
        this.callback = callback;
    }

    public void deliver(String gid) {
        if (callback != null) {
            callback.onResult(gid);
        }
    }
}
