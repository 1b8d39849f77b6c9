/*
 * When run, marks the ReadingStats from AppState as actively reading, or does nothing if there is
 * none.
 */
package app.reader.menu;

import io.ReadingStats;

public class ConfigSaveTask implements Runnable {

    public ConfigSaveTask(ReaderMenuController controller) {
    }

    @Override
    public void run() {
        ReadingStats stats = AppState.getReadingStats();
        if (stats == null) {
            return;
        }

        stats.setReadingActive(true);
    }
}
