package app.novel.offline;

import novel.util.HostConfig;

/**
 * Made once when NovelUtility is first used: makes sure the host overrides it reads exist.
 */
public class UtilityInitializer {

    public UtilityInitializer() {
        if (HostConfig.overrides == null) {
            HostConfig.overrides = new java.util.HashMap<>();
        }
    }
}
