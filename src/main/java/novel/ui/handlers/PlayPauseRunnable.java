/*
 * Switches the activity's play/pause view when run. When playing is true it calls play() and shows
 * the view; otherwise it calls pause() and hides it with View.GONE.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class PlayPauseRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean playing;

    public PlayPauseRunnable(NovelDownloadListActivity activity, boolean playing) {
        this.activity = activity;
        this.playing = playing;
    }

    @Override
    public void run() {
        // The whole step is skipped when the play/pause view is null.
        if (NovelDownloadListActivity.getPlayPauseView(activity) != null) {
            if (playing) {
                NovelDownloadListActivity.getPlayPauseView(activity).play();
            } else {
                NovelDownloadListActivity.getPlayPauseView(activity).pause();
            }
            // Visibility is set after play or pause, so a paused view is also hidden from layout.
            NovelDownloadListActivity.getPlayPauseView(activity).setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }
}
