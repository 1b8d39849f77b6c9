package style;

import graphics.ColorValue;
import option.ColorOption;
import option.StringOption;

/**
 * The colours of one colour profile (e.g. "simple", "defaultDark"), each stored under the profile's name.
 */
public class ColorProfile {
    /** A stored colour of the profile, read as a PaintColor. */
    public static class ColorEntry {
        public final ColorOption option;

        public ColorEntry(String profile, String name, int argb) {
            option = new ColorOption("Colors", profile + ":" + name, new ColorValue(argb));
        }

        public PaintColor d() {
            return new PaintColor(option.get().argb());
        }
    }

    public final String name;
    public final StringOption wallpaper;
    public final ColorEntry background;
    public final ColorEntry selectionColor;
    public final ColorEntry highlightColor;
    public final ColorEntry regionColor;
    public final ColorEntry headerColor;
    public final ColorEntry footerColor;
    public final ColorEntry footerTextColor;
    public final ColorEntry progressColor;
    public final ColorEntry hyperlinkColor;

    public ColorProfile(String name) {
        this.name = name;
        boolean dark = name != null && name.endsWith("Dark");
        wallpaper = new StringOption("Colors", name + ":Wallpaper", "");
        background = new ColorEntry(name, "Background", dark ? 0xFF1A1A1A : dayBackground(name));
        selectionColor = new ColorEntry(name, "SelectionBackground", dark ? 0xFF44546A : 0xFFA0C8F0);
        highlightColor = new ColorEntry(name, "Highlighting", dark ? 0xFF806020 : 0xFFFFE080);
        regionColor = new ColorEntry(name, "Region", dark ? 0xFF333333 : 0xFFDDDDDD);
        headerColor = new ColorEntry(name, "Header", dark ? 0xFF777777 : 0xFF999999);
        footerColor = new ColorEntry(name, "Footer", dark ? 0xFF777777 : 0xFF999999);
        footerTextColor = new ColorEntry(name, "FooterText", dark ? 0xFF888888 : 0xFF666666);
        progressColor = new ColorEntry(name, "Progress", dark ? 0xFF777777 : 0xFF999999);
        hyperlinkColor = new ColorEntry(name, "Hyperlink", dark ? 0xFF6F9FD8 : 0xFF1F5FAF);
    }

    public PaintColor getBackgroundColor() {
        return background.d();
    }

    /** The colour of marked words (a word ad's span) in the text. */
    public PaintColor getScheme() {
        return hyperlinkColor.d();
    }

    /** The page colour of each day profile the reader menu offers. */
    private static int dayBackground(String name) {
        if ("eye_friendly".equals(name)) {
            return 0xFFCCE8CF;
        } else if ("parchment".equals(name)) {
            return 0xFFF5E9C9;
        } else if ("memory".equals(name)) {
            return 0xFFE6DCD2;
        } else if ("darkyellow".equals(name)) {
            return 0xFFE3C98F;
        } else if ("gray".equals(name)) {
            return 0xFFD9D9D9;
        }
        return 0xFFF5F0E6;
    }
}
