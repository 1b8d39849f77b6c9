// Stand-in for the repackaged HTTP library's request callback (callback.TaskListener): told when a
// request starts, succeeds, fails, is cancelled or finishes, and when its HTTP exchange starts and ends.
package callback;

import app.reader.listener.HttpRequest;
import request.RequestTask;

public interface TaskListener {
    void onFailed(RequestTask task, Throwable error, boolean isDismissByUser);

    void onRequestStart(HttpRequest request);

    void onRequestEnd(HttpRequest request);

    void onStart(RequestTask task);

    void onCancel(RequestTask task);

    void onFinish(RequestTask task);

    void onSuccess(RequestTask task, Object result);

    void onUpdate(RequestTask task, Object result);
}
