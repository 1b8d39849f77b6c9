package offline;

import android.util.Log;

import app.chapter.ChapterInfo;
import net.TaskCallback;

/**
 * Callback of a chapter prefetch (DataServiceCallbackImpl.sendPreparedContent). The content task
 * stores the chapter itself; this only logs how the prefetch ended.
 */
public class DebounceTask implements TaskCallback<ChapterInfo> {
    public static final String TAG = "ChapterPrefetch";

    public final String cid;
    public final String name;
    public final int loadSrc;

    public DebounceTask(String cid, String name, int loadSrc) {
        this.cid = cid;
        this.name = name;
        this.loadSrc = loadSrc;
    }

    @Override
    public void onSuccess(ChapterInfo result) {
        Log.d(TAG, "prefetched " + cid + " " + name + " from " + loadSrc + (result == null ? " (empty)" : ""));
    }

    @Override
    public void onFailure() {
        Log.d(TAG, "prefetch failed " + cid + " " + name + " from " + loadSrc);
    }
}
