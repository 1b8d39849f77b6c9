package novel.download.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning mark the download list shows while chapters are being downloaded.
 */
public class DownloadingView extends ProgressBar {
    public boolean playing;

    public DownloadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public DownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void play() {
        playing = true;
        setIndeterminate(true);
    }

    public void pause() {
        playing = false;
    }
}
