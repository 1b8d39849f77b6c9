package config;

/**
 * Build switches of the app.
 */
public final class AppConfig {

    /** Debug builds rethrow database errors instead of logging them. */
    public static boolean DEBUG = false;

    private AppConfig() {
    }
}
