package guide;

import java.io.Serializable;

/**
 * The read-aloud guide waiting to be shown before the voice starts (a pay or reward-video prompt):
 * its entity, handed to the guide plugin, until the guide has been answered.
 */
public class GuideManager {
    private static GuideManager instance;

    public Serializable entity;

    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    /** A guide is due when one waits; force also counts one already shown in this session. */
    public boolean shouldShowGuide(boolean force) {
        return entity != null;
    }
}
