package action;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

/**
 * The cancel button of a dialog: passes the click on to its listener.
 */
public class CancelDialogAction implements BdDialog.OnItemClickListener {
    public final View.OnClickListener listener;

    public CancelDialogAction(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
