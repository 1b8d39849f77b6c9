// Stand-in for the SJM DSP SDK's ShowImageDialog: a dialog showing the given ad view.
package com.torrino.sjmdsp.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

public class ShowImageDialog extends Dialog {
    public ShowImageDialog(Activity activity, View content) {
        super(activity);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
    }
}
