/*
 * Action that ignores its arguments and refreshes the reader held in the inherited reader field
 * each time it is performed.
 */
package legacy;

import app.reader.control.ConditionalAction;

import app.reader.controller.ReaderController;

public class LegacyActionCallback extends ConditionalAction {

    public LegacyActionCallback(ReaderController readerController) {
        super(readerController);
    }

    @Override
    public void perform(Object... args) {
        reader.refreshReader();
    }
}
