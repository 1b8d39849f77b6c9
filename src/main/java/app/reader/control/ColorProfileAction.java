package app.reader.control;

import app.reader.controller.ReaderController;

/**
 * A background colour action ("simple", "eye_friendly", ..., "night"): makes its colour profile
 * the reader's and redraws the page.
 */
public class ColorProfileAction extends ConditionalAction {
    public final String profileName;

    public ColorProfileAction(ReaderController reader, String profileName) {
        super(reader);
        this.profileName = profileName;
    }

    @Override
    public void perform(Object... args) {
        reader.applyColorProfile(profileName);
        reader.refreshReader();
    }
}
