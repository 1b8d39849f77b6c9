// Stands in for the outside voice-ad SDK (com.xlx.speech): the page that counts up the reward.
package com.xlx.speech.page;

import android.widget.TextView;

public class RewardPage {
    public TextView valueView;
    public boolean dialogShowing;

    public void updateValue(String value) {
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    public void onDialogDismiss() {
        dialogShowing = false;
    }
}
