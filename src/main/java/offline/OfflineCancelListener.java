package offline;

import android.view.View;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

/**
 * Cancel button of the offline-download dialog: closes the activity that asked.
 */
public class OfflineCancelListener implements View.OnClickListener {
    public final PayDownloadCoreStoryActivity activity;

    public OfflineCancelListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
