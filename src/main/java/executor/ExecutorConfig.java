package executor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Chooses where pool tasks run: on the shared scheduler of ExecutorHolder, or (the default) on the
 * priority pool of TaskExecutor.
 */
public final class ExecutorConfig {
    public static final AtomicBoolean useScheduler = new AtomicBoolean(false);
    public static volatile boolean initialized;

    private ExecutorConfig() {
    }

    public static void init() {
        ensureInit();
    }

    /** Settles the choice once; later calls keep it. */
    public static void ensureInit() {
        if (initialized) {
            return;
        }
        synchronized (ExecutorConfig.class) {
            if (!initialized) {
                useScheduler.set(false);
                initialized = true;
            }
        }
    }
}
