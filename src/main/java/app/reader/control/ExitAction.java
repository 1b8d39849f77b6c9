package app.reader.control;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderController;

/**
 * "exit": closes the reader (the add-to-shelf toast's go-to-shelf leaves it for the shelf).
 */
public class ExitAction extends ConditionalAction {

    public ExitAction(ReaderController reader) {
        super(reader);
    }

    @Override
    public void perform(Object... args) {
        FBReader activity = reader.getFbReader();
        if (activity != null) {
            activity.finish();
        }
    }
}
