// Stands in for the outside voice-ad SDK (com.xlx.speech): a pull-to-refresh indicator holding a state and a ratio.
package com.xlx.speech.view;

import android.content.Context;
import android.view.View;

public class RefreshView extends View {
    public int currentState;
    public float ratio;

    public RefreshView(Context context) {
        super(context);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void updateState(int state) {
        currentState = state;
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }
}
