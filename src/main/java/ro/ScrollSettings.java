package ro;

/**
 * How the scrolling reader keys a jump: by page index (true) or by text offset.
 */
public class ScrollSettings {
    private static final ScrollSettings INSTANCE = new ScrollSettings();

    public boolean pageIndexMode;

    public static ScrollSettings getInstance() {
        return INSTANCE;
    }

    public boolean isPageIndexMode() {
        return pageIndexMode;
    }
}
