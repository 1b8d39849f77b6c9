/*
 * Base for reader actions that run only when a check passes. execute asks canRun, which by default
 * defers to isEnabled, then calls perform only if allowed and reports whether it ran.
 */
package app.reader.control;

import action.ActionType;
import app.reader.controller.ReaderController;

public abstract class ConditionalAction {
    public final ReaderController reader;

    public ConditionalAction(ReaderController reader) {
        this.reader = reader;
    }

    public ActionType getDefaultType() {
        return ActionType.B3_UNDEFINED;
    }

    public final boolean execute(Object... args) {
        if (canRun()) {
            perform(args);
            return true;
        }
        return false;
    }

    public abstract void perform(Object... args);

    public boolean canRun() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return true;
    }
}
