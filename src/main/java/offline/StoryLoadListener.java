package offline;

import android.os.Message;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import app.chapter.TimedConfig;
import net.TaskCallback;

/**
 * Takes the offline size reply to the activity's handler: 4 with the reply, 2 (network error) without one.
 */
public class StoryLoadListener implements TaskCallback<TimedConfig> {
    public final PayDownloadCoreStoryActivity activity;

    public StoryLoadListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TimedConfig result) {
        Message obtain = Message.obtain();
        obtain.what = result != null ? 4 : 2;
        obtain.obj = result;
        PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(obtain);
    }

    @Override
    public void onFailure() {
        PayDownloadCoreStoryActivity.getHandler(activity).sendEmptyMessage(2);
    }
}
