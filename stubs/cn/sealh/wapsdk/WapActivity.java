// Stand-in for the wap reading-task SDK's WapActivity: the page host, told when a task is done.
package cn.sealh.wapsdk;

import android.app.Activity;

import cn.sealh.model.ReadConfig;

public class WapActivity extends Activity {
    public ReadConfig.ReadState finishedTask;

    public void onTaskFinished(ReadConfig.ReadState state) {
        finishedTask = state;
    }
}
