package app.reader2;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Auto-scroll went past a full screen: turn to the next page.
 */
public class AutoScrollPageEndTask implements Runnable {
    public final FBReader reader;

    public AutoScrollPageEndTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.d1();
    }
}
