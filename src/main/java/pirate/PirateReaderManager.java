package pirate;

import java.lang.ref.WeakReference;

/**
 * State of the reader on a pirated (transcoded) source: the page bridge of the info bar, the
 * chosen source and the brightness the reader uses (-1 follows the system).
 */
public class PirateReaderManager {
    private static PirateReaderManager instance;

    public int brightness = -1;
    public WeakReference<Object> bridgeRef;
    public boolean pirated;
    public String hijackKey;
    public String sourceInfo;
    public int refreshCount;

    public static synchronized PirateReaderManager getInstance() {
        if (instance == null) {
            instance = new PirateReaderManager();
        }
        return instance;
    }

    public void setSource(boolean pirated, String hijackKey, String sourceInfo) {
        this.pirated = pirated;
        this.hijackKey = hijackKey;
        this.sourceInfo = sourceInfo;
    }

    /**
     * Marks the source as changed, so the next catalog and chapter loads go to the new one.
     */
    public void refresh() {
        refreshCount++;
    }
}
