package app.reader.control;

import app.reader.controller.ReaderController;
import logic.ProfileSettings;

/**
 * "lineSpaceClose" / "lineSpaceMiddle" / "lineSpaceLoose": the line spacing type the host reads
 * (8 close, 12 middle, 15 loose) and the profile's spacing the pages are laid out with.
 */
public class LineSpaceAction extends ConditionalAction {
    public final int type;
    public final ProfileSettings.LineSpacing spacing;

    public LineSpaceAction(ReaderController reader, int type, ProfileSettings.LineSpacing spacing) {
        super(reader);
        this.type = type;
        this.spacing = spacing;
    }

    @Override
    public void perform(Object... args) {
        settings.ReaderSettings.getInstance().getSettings().lineSpace.setType(type);
        reader.getProfileSettings().lineSettings.set(spacing);
        reader.clearPageCache();
        reader.refreshView();
    }
}
