/*
 * Runs 500 ms after a bookmark jump. If playback is idle and the current range ends at a position
 * the app state contains, it prepares playback for that range and schedules ChapterRetryTask to
 * start it 500 ms later.
 */
package app.chaptermenu;

import io.PositionRange;

import app.reader.menu.AppState;

import playback.PlaybackController;
import playback.PlaybackState;

import position.PositionTracker;

import scheduler.TaskScheduler;

public class AutoAdvanceTask implements Runnable {
    public AutoAdvanceTask(final BookmarkItemClickListener outer) {}
    @Override
    public void run() {
        if (PlaybackState.getInstance().isPlaying()
                || PlaybackState.getInstance().isPaused()
                || PlaybackState.getInstance().isPreparing()) {
            return;
        }
        final PositionRange current = PositionTracker.getCurrentRange();
        // A null range, or one with an empty start or end, counts as not at the end, so the task
        // stops there.
        final boolean atEnd = (current == null || current.start.isEmpty() || current.end.isEmpty())
                ? false
                : AppState.getInstance().containsPosition(current.end);
        // A locked tracker also stops the chain, even when the range is at its end.
        if (!atEnd || PositionTracker.isLocked()) {
            return;
        }
        PlaybackController.getInstance().prepare(PositionTracker.getCurrentRange());
        TaskScheduler.postDelayed(new ChapterRetryTask(this), 500L);
    }
}
