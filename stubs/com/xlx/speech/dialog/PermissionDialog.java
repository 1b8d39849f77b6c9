// Stands in for the outside voice-ad SDK (com.xlx.speech): its permission / confirm dialog.
package com.xlx.speech.dialog;

import android.app.Dialog;
import android.content.Context;

public class PermissionDialog extends Dialog {
    public interface OnCloseListener {
        void onClose(PermissionDialog dialog);
    }

    public interface OnClickCallback {
        void onClick(PermissionDialog dialog);
    }

    public PermissionDialog(Context context) {
        super(context);
    }

    public static PermissionDialog create(Context context) {
        return new PermissionDialog(context);
    }
}
