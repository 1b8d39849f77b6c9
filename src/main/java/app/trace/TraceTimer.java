package app.trace;

import java.util.HashMap;
import java.util.Map;

import logging.ReaderLog;

/**
 * Measures how long named steps take and logs the time when a step ends.
 */
public class TraceTimer {
    public static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void begin(String name) {
        starts.put(name, System.currentTimeMillis());
    }

    public static synchronized long end(String name) {
        Long start = starts.remove(name);
        if (start == null) {
            return -1;
        }
        long took = System.currentTimeMillis() - start;
        ReaderLog.debug("TraceTimer", name + " took " + took + "ms");
        return took;
    }
}
