/*
 * Posted by AutoAdvanceTask, it starts playback by calling play with 0.
 */
package app.chaptermenu;

import playback.PlaybackController;

public class ChapterRetryTask implements Runnable {
    public ChapterRetryTask(final AutoAdvanceTask outer) {}
    @Override
    public void run() {
        PlaybackController.getInstance().play(0);
    }
}
