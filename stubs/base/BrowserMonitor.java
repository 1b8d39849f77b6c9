// Stand-in for the maker's browser-engine monitor interface (host light browser, not served).
package base;

public interface BrowserMonitor {
    void stop();
}
