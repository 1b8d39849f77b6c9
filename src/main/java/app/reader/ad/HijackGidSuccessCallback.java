/*
 * Accepts a gid lookup result. A non-empty gid is passed to the listener as success, and when a
 * hijack id came with it the pair is first saved through PiratedChapterCache. An empty gid is
 * reported as an error.
 */
package app.reader.ad;

import android.text.TextUtils;

import app.dialog.HijackGidResponse;
import app.reader.callback.HijackGidCallback;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class HijackGidSuccessCallback implements ResultCallback<HijackGidResponse> {
    public final HijackGidCallback callback;

    public HijackGidSuccessCallback(ReaderDataRepository repository, HijackGidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(HijackGidResponse hijackGidResponse) {
        NovelLogger.log("ReaderDataRepository", "LoadHijackGid:invoke success");
        // The response is read directly; an empty or null gid goes to onError.
        if (!TextUtils.isEmpty(hijackGidResponse.getGid())) {
            if (!TextUtils.isEmpty(hijackGidResponse.getHijackId())) {
                PiratedChapterCache.getInstance().saveHijackId(hijackGidResponse.getGid(), hijackGidResponse.getHijackId());
            }
            NovelLogger.log("ReaderDataRepository", "load server hijackgid success");
            callback.onSuccess(hijackGidResponse.getGid());
        } else {
            callback.onError("load server hijackgid fail");
        }
    }
}
