package hijack;

import statistics.StatsDispatcher;

/**
 * The pirated ("hijack") reading session: its key and the stats dispatcher it reports to.
 */
public class HijackManager {
    public static HijackManager instance;

    public String key;
    public StatsDispatcher dispatcher;

    public static synchronized HijackManager getInstance() {
        if (instance == null) {
            instance = new HijackManager();
        }
        return instance;
    }
}
