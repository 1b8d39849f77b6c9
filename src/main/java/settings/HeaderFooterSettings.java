package settings;

import option.BoolOption;
import option.StringOption;

/**
 * What the page header and footer show (title, clock, progress) and the font they use.
 */
public class HeaderFooterSettings {
    public final StringOption fontFamily = new StringOption("HeaderFooter", "FontFamily", "sans-serif");
    public final BoolOption showTitle = new BoolOption("HeaderFooter", "ShowTitle", true);
    public final BoolOption showTime = new BoolOption("HeaderFooter", "ShowTime", true);
    public final BoolOption showProgress = new BoolOption("HeaderFooter", "ShowProgress", true);
}
