package tip;

import theme.ThemeSettings;
import app.novel.reader.VipToastView;

/**
 * The view the shelf's progress tip is shown in (the reader's VIP toast view).
 */
public class TipAnchor {

    /** Gives the tip view the colours of the current day or night theme before it shows. */
    public static void refresh() {
        VipToastView tip = VipToastView.getInstance();
        tip.setNightMode(ThemeSettings.isNightMode());
    }
}
