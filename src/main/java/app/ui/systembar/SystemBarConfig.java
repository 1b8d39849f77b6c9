package app.ui.systembar;

/**
 * How a system bar looks: its colour, whether the content fits inside it, whether it is translucent
 * and whether its icons are light. build() takes a copy, so one config can be changed and built again.
 */
public class SystemBarConfig {
    public int color;
    public boolean fitsSystemWindows;
    public boolean translucent;
    public boolean lightIcons;

    public SystemBarConfig build() {
        SystemBarConfig copy = new SystemBarConfig();
        copy.color = color;
        copy.fitsSystemWindows = fitsSystemWindows;
        copy.translucent = translucent;
        copy.lightIcons = lightIcons;
        return copy;
    }
}
