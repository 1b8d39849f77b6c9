package logic;

import java.util.HashMap;

import option.EnumOption;

/**
 * The text settings kept per colour profile (e.g. "simple", "defaultDark"): line spacing and font
 * size, each stored under the profile's name.
 */
public class ProfileSettings {
    /** Built profiles by name. */
    public static HashMap<String, ProfileSettings> profiles = new HashMap<>();

    /** Line spacing, in tenths of the font height. */
    public enum LineSpacing {
        small(12),
        normal(15),
        large(18),
        xlarge(21);

        private final int value;

        LineSpacing(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** Font size in dp. */
    public enum FontSize {
        size14(14),
        size16(16),
        size18(18),
        size20(20),
        size22(22),
        size24(24),
        size26(26),
        size28(28);

        private final int value;

        FontSize(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public final String name;
    public final EnumOption<LineSpacing> lineSettings;
    public final EnumOption<FontSize> fontSettings;

    public ProfileSettings(String name) {
        this.name = name;
        lineSettings = new EnumOption<>("Profile:" + name, "LineSpacing", LineSpacing.normal);
        fontSettings = new EnumOption<>("Profile:" + name, "FontSize", FontSize.size20);
    }
}
