package theme;

/**
 * Told when the day/night theme changes. Implementers override the form they use.
 */
public interface ThemeListener {
    default void onNightModeChanged(boolean isNightMode) {
    }

    default void setNightMode(boolean night) {
    }

    default void applyTheme(boolean night) {
    }
}
