// Stands in for the outside voice-ad SDK (com.xlx.speech): a dialog with a spinner while a request runs.
package com.xlx.speech.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
