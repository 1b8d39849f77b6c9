package config;

/**
 * Whether the reader shows the chapter pay preview; VIP changes switch it.
 */
public class PreviewConfig {
    private static PreviewConfig sInstance;
    private volatile boolean mEnabled = true;

    public static synchronized PreviewConfig getInstance() {
        if (sInstance == null) {
            sInstance = new PreviewConfig();
        }
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
