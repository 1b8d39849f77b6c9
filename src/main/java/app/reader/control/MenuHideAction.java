package app.reader.control;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderController;

/**
 * "menu_hide": closes the reader menu (before a bookmark or chapter of the catalog opens).
 */
public class MenuHideAction extends ConditionalAction {

    public MenuHideAction(ReaderController reader) {
        super(reader);
    }

    @Override
    public void perform(Object... args) {
        FBReader activity = reader.getFbReader();
        if (activity != null) {
            activity.j2();
        }
    }
}
