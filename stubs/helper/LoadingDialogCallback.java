// Stands in for the outside voice-ad SDK (com.xlx.speech): closes the loading dialog when the request ends.
package helper;

import com.xlx.speech.dialog.LoadingDialog;
import com.xlx.speech.net.ApiException;

import callback.SuccessCallback;
import util.ToastUtil;

public class LoadingDialogCallback extends SuccessCallback<Object> {
    public final RewardHelper helper;
    public final LoadingDialog dialog;

    public LoadingDialogCallback(RewardHelper helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        dialog.dismiss();
        helper.onQuitConfirmed();
    }

    @Override
    public void onError(ApiException exception) {
        dialog.dismiss();
        ToastUtil.show(exception.msg, false);
    }
}
