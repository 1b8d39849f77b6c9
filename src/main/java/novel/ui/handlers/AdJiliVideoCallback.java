/*
 * Hands ad request results back to the video activity by posting one of the activity's inner
 * runnables to the main thread through NovelStatUtils.postToMain.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import adapi.AdCallback;
import app.chapter.AdResponse;
import novel.shelf.NovelStatUtils;

public class AdJiliVideoCallback implements AdCallback<AdResponse> {
    public final NovelAdJiliVideoActivity activity;

    public AdJiliVideoCallback(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdResponse data) {
        NovelStatUtils.postToMain(activity.new AdResponseRunnable(data));
    }

    @Override
    public void onFailure(String message) {
        // The failure message is not passed on, because the error runnable is built with null.
        NovelStatUtils.postToMain(activity.new AdErrorRunnable(null));
    }
}
