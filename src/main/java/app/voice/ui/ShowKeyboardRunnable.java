/*
 * Runnable that asks owner.container to show the soft keyboard for owner.fontMenu, passing no
 * flags.
 */
package app.voice.ui;

import com.xlx.speech.input.InputHolder;

public class ShowKeyboardRunnable implements Runnable {

    public final InputHolder owner;

    public ShowKeyboardRunnable(InputHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.container.showSoftInput(owner.fontMenu, 0);
    }
}
