package app.novel.offline;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancel button of the pay dialog (NovelUtility.showPayDialog): closes the dialog, nothing is paid.
 */
public class RechargeSuccessCallback implements DialogInterface.OnClickListener {
    public final String sourceId;
    public final Context context;

    public RechargeSuccessCallback(String sourceId, Context context) {
        this.sourceId = sourceId;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
