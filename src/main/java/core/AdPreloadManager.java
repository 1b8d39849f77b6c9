package core;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the ad slots (plugins) the reader asks to preload and commits them as one batch.
 * load(name) tells whether that slot was already committed; load(null) only flushes nothing new.
 */
public class AdPreloadManager {
    public static AdPreloadManager instance;

    public final Set<String> pending = new HashSet<>();
    public final Set<String> loaded = new HashSet<>();

    public static synchronized AdPreloadManager getInstance() {
        if (instance == null) {
            instance = new AdPreloadManager();
        }
        return instance;
    }

    public synchronized boolean load(String pluginName) {
        if (pluginName == null) {
            return false;
        }
        if (loaded.contains(pluginName)) {
            return true;
        }
        pending.add(pluginName);
        return false;
    }

    public synchronized void commit() {
        loaded.addAll(pending);
        pending.clear();
    }

    public synchronized void release() {
        pending.clear();
        loaded.clear();
    }
}
