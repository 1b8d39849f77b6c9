/*
 * Creates plain threads with the default name and priority; NamedTaskRunner sets both for each
 * task.
 */
package threads;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
