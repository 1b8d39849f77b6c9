/*
 * Result callback that ignores both responses and failures; its constructor argument is unused.
 */
package app.wap;

import novel.ad.ResultCallback;

import cn.sealh.wapsdk.WapManager;

public class EmptyWapCallback implements ResultCallback {

    public EmptyWapCallback(WapManager wv) {
    }

    @Override
    public void onResponse(String str) {

    }

    @Override
    public void onFailure(int state) {

    }
}
