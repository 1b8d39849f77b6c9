/*
 * Background task that lowers its thread to background priority, renames the thread, and runs the
 * wrapped runnable. A null params entry or null runnable ends the task at once.
 */
package threads;

import android.os.AsyncTask;
import android.os.Process;
import android.text.TextUtils;

/**
 * Named task runner. Set specific name for the executor.
 */
public class NamedTaskRunner extends AsyncTask<NamedTaskParams, Object, Object> {

    @Override
    public Object doInBackground(NamedTaskParams... params) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            if (params[0] == null || params[0].runnable == null) {
                return null;
            }
            // A null or empty name becomes "noname". The name stays on the pool thread until
            // another task renames it. Any exception from the runnable is printed, not rethrown.
            String name = TextUtils.isEmpty(params[0].name) ? "noname" : params[0].name;
            Thread.currentThread().setName(name);
            params[0].runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
