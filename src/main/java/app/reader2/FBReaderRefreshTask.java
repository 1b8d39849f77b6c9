/*
 * Runnable that, when run, calls Z0 on the held FBReader and does nothing if the reader is null.
 */
package app.reader2;

import org.geometerplus.android.fbreader.FBReader;

public final class FBReaderRefreshTask implements Runnable {
    public final FBReader reader;

    public FBReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.Z0();
        }
    }
}
