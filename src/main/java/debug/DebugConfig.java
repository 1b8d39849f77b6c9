package debug;

import config.AppConfig;

/**
 * Debug switch for extra diagnostics (stack traces of handled errors).
 */
public final class DebugConfig {
    public static boolean enabled = AppConfig.DEBUG;

    private DebugConfig() {
    }
}
