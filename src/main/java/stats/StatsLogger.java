package stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the statistics events logged in this process, each with its values.
 */
public class StatsLogger {
    public final List<String> entries = new ArrayList<>();

    public synchronized void log(StatsEvent event, String... values) {
        entries.add((event != null ? event.id : "null") + " " + Arrays.toString(values));
    }
}
