package app.reader.menu;

/**
 * Logs the reader menu's setting choices; its callback hears the menu actions it passes on (e.g.
 * 13, the landscape orientation).
 */
public class NovelLogger {

    public interface Callback {
        void onAction(int which);
    }

    public Callback callback;

    public static Callback getCallback(NovelLogger logger) {
        return logger.callback;
    }

    /** Logs the background colour picked by its menu item id (3 to 8). */
    public static void onBackgroundSelected(int which) {
        session.ReaderSessions.logEvent("novel", "click", "reader_setting", "background_color", String.valueOf(which));
    }
}
