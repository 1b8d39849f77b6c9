package command;

import readtime.ReadTimeManager;

/**
 * Posted when the reader resumes: a new reading stretch starts from now.
 */
public class RefreshSessionCommand implements Runnable {
    @Override
    public void run() {
        ReadTimeManager.getInstance().lastReadTime = System.currentTimeMillis();
    }
}
