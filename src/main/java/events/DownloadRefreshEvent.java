package events;

/**
 * Asks the download list to show the downloads' current state again.
 */
public class DownloadRefreshEvent {
}
