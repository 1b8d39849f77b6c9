// Stand-in for the wap reading-task SDK's WapView: a web view with the reading task it counts down.
package cn.sealh.wapsdk;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sealh.model.ReadConfig;
import cn.sealh.wapsdk.bean.TaskState;

public class WapView extends WebView {
    public final Context context;
    public ReadConfig readConfig;
    public View taskTipView;
    public Object countdown;
    public int mode;
    public final Map<String, TaskState> taskStates = new HashMap<>();
    public final List<String> submittedTasks = new ArrayList<>();
    public ReadConfig.ReadState shownState;

    public WapView(Context context) {
        super(context);
        this.context = context;
        this.taskTipView = new View(context);
    }

    /** Hands a finished task in; it is kept as submitted. */
    public static void submitTask(WapView view, String taskId, boolean autoNext) {
        view.submittedTasks.add(taskId);
    }

    public void updateReadState(ReadConfig.ReadState state) {
        shownState = state;
    }
}
