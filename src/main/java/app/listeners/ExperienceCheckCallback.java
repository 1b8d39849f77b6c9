/*
 * Handles the server's experience-check reply for an ExperienceChecker. Loading stops in every
 * case. A pass shows the success tip and a failed check shows the failure view. A request error
 * either closes the whole ad flow or shows the failure view without a result.
 */
package app.listeners;

import com.xlx.speech.net.ApiException;
import com.xlx.speech.page.ExperienceChecker;
import com.xlx.speech.voicereadsdk.bean.resp.ExperienceCheckResult;

import callback.SuccessCallback;
import util.AdFlowManager;
import util.ToastUtil;

public class ExperienceCheckCallback extends SuccessCallback {
    public final ExperienceChecker host;

    public ExperienceCheckCallback(ExperienceChecker host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException exception) {
        super.onError(exception);
        ToastUtil.show(exception.msg, false);
        host.stopLoading();
        // Only error code 8013 closes every ad page; any other code calls showCheckFailed with a
        // null result.
        if (exception.code == 8013) {
            AdFlowManager.Holder.INSTANCE.closeAll();
        } else {
            host.showCheckFailed((ExperienceCheckResult) null);
        }
    }

    @Override
    public void onSuccess(Object data) {
        ExperienceCheckResult result = (ExperienceCheckResult) data;

        // needSecond is copied from the result on pass and fail alike.
        host.needSecond = result.getNeedSecond();
        host.stopLoading();

        if (result.isResult()) {
            host.showCheckPassed(result.getTipsSecond());
        } else {
            host.showCheckFailed(result);
        }
    }
}
