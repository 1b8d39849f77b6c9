package app.reader.menu;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Redraws the reader's page once the scrolling list is back in front.
 */
public class ReaderResumeTask implements Runnable {
    public final FBReader reader;

    public ReaderResumeTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.A0();
    }
}
