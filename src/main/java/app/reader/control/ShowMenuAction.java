package app.reader.control;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderController;

/**
 * The "menu" tap zone: opens the reader menu, or closes it when it shows.
 */
public class ShowMenuAction extends ConditionalAction {

    public ShowMenuAction(ReaderController reader) {
        super(reader);
    }

    @Override
    public void perform(Object... args) {
        FBReader activity = reader.getFbReader();
        if (activity == null) {
            return;
        }
        if (activity.p2()) {
            activity.j2();
        } else {
            activity.U0();
        }
    }
}
