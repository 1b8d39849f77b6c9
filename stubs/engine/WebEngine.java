// Stand-in for the maker's web engine bootstrap (not served): the platform WebView needs no engine
// loading, so init only records that it ran.
package engine;

public class WebEngine {
    public static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
