/*
 * Forwards every click on the view it is attached to to its owner's handleClick.
 */
package app.ui.listeners;

import android.view.View;

import novel.reader.ui.activity.SoftKeyboardHost;

public class ClickListener implements View.OnClickListener {

    public final SoftKeyboardHost owner;

    public ClickListener(SoftKeyboardHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleClick();
    }

}
