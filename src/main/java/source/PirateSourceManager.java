package source;

import android.text.TextUtils;

/**
 * The pirated source being read (its key and URL); the change-source menu reports its close.
 */
public class PirateSourceManager {
    private static PirateSourceManager instance;

    public String sourceKey;
    public String currentUrl = "";
    public boolean menuClosed;

    public static synchronized PirateSourceManager getInstance() {
        if (instance == null) {
            instance = new PirateSourceManager();
        }
        return instance;
    }

    public void close(String key) {
        if (TextUtils.equals(key, sourceKey)) {
            sourceKey = null;
            currentUrl = "";
        }
    }

    public void onMenuClosed() {
        menuClosed = true;
    }
}
