// Stand-in for the SJM ad SDK's SjmCommonDialog: a dialog that shows the given view.
package com.torrino.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class SjmCommonDialog extends Dialog {
    public SjmCommonDialog(Activity activity, View content) {
        super(activity);
        setContentView(content);
    }
}
