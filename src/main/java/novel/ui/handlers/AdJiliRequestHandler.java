/*
 * On each video progress event, asks the AdRequestManager singleton for an ad. The request carries
 * the activity's ad id, pid and token and the current time in seconds, and its outcome is dropped
 * through EmptyAdCallback.
 */
package novel.ui.handlers;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import adapi.AdRequestManager;
import app.handler.TypedHandler;

public class AdJiliRequestHandler implements TypedHandler<NovelAdJiliVideoView.ProgressEvent> {
    public final NovelAdJiliVideoActivity activity;

    public AdJiliRequestHandler(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(NovelAdJiliVideoView.ProgressEvent event) {
        // Milliseconds since the epoch are divided down to whole seconds and cast to int, so
        // 1,700,000,000,123 ms becomes 1,700,000,000.
        int timestamp = (int)(System.currentTimeMillis() / 1000);
        // The request is skipped unless pid and token are both non-empty and the ad id is
        // non-zero. The event's own contents are never read.
        if (!TextUtils.isEmpty(NovelAdJiliVideoActivity.getPid(activity)) && !TextUtils.isEmpty(NovelAdJiliVideoActivity.getToken(activity)) && NovelAdJiliVideoActivity.getAdId(activity) != 0) {
            AdRequestManager.getInstance().requestAd(NovelAdJiliVideoActivity.getAdId(activity), timestamp, NovelAdJiliVideoActivity.getPid(activity), NovelAdJiliVideoActivity.getToken(activity), new EmptyAdCallback(this));
        }
    }
}
