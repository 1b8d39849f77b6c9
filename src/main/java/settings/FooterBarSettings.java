package settings;

import option.BoolOption;

/**
 * What the footer bar under the text shows: the progress text and the footer text.
 */
public class FooterBarSettings {
    public final BoolOption showProgressText = new BoolOption("FooterBar", "ShowProgressText", true);
    public final BoolOption showFooterText = new BoolOption("FooterBar", "ShowFooterText", true);
}
