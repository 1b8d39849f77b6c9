/*
 * Runnable that gives the holder's commandController a LinearLayout weight of 1 when it runs.
 */
package app.voice.ui;

import android.widget.LinearLayout;

import com.xlx.speech.input.InputHolder;

public class WeightRunnable implements Runnable{

    public final InputHolder owner;

    @Override
    public void run() {
        // The cast requires commandController's layout params to be LinearLayout params; otherwise
        // it throws ClassCastException.
        final LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) owner.commandController.getLayoutParams();
        layoutParams.weight = 1;
        // Setting the params again makes the view request a new layout, so the changed weight
        // takes effect.
        owner.commandController.setLayoutParams(layoutParams);
    }

    public WeightRunnable(InputHolder owner) {
        this.owner = owner;
    }
}
