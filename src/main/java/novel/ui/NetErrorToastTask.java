/*
 * Shows the common network error toast using the application context; the callback passed in is
 * not stored, so the task needs nothing from its creator.
 */
package novel.ui;

import com.example.novelaarmerge.R;

import runtime.AppContext;
import app.ui.util.ToastUtils;

public class NetErrorToastTask implements Runnable {
    public NetErrorToastTask(RedirectCallback redirectCallback) {
    }

    @Override
    public void run() {
        ToastUtils.makeText(AppContext.getContext(), R.string.novel_common_net_error)
                .show(true);
    }
}
