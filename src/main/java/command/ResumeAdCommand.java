package command;

import novel.ad.AdGate;

/**
 * Posted when the reader comes back to the front: ads paused by the background may show again.
 */
public class ResumeAdCommand implements Runnable {
    @Override
    public void run() {
        AdGate.paused = false;
    }
}
