package novel.share;

/**
 * Colour theme of the share panel.
 */
public enum ShareTheme {
    LIGHT, DARK
}
