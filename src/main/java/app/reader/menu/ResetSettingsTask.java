package app.reader.menu;

import app.reader.controller.ReaderController;
import logic.ProfileSettings;

/**
 * Resets the text settings the menu changes (font size, line spacing) to their defaults and lays
 * the pages out again.
 */
public class ResetSettingsTask implements Runnable {
    public final MenuItemClickListener owner;

    public ResetSettingsTask(MenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReaderController reader = AppState.getReaderController();
        if (reader == null) {
            return;
        }
        ProfileSettings profile = reader.getProfileSettings();
        profile.fontSettings.set(profile.fontSettings.defaultValue);
        profile.lineSettings.set(profile.lineSettings.defaultValue);
        // and the spacing type the host reads
        option.IntRangeOption spacingType = settings.ReaderSettings.getInstance().getSettings().lineSpace.type;
        spacingType.set(spacingType.defaultValue);
        owner.controller.needsRefresh = true;
        owner.controller.refreshLayout();
        // the size bar stands at the default size again
        if (owner.controller.textSizeMenu != null) {
            owner.controller.textSizeMenu.sizeBar.setScale(profile.fontSettings.get().ordinal());
        }
    }
}
