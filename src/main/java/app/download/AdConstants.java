/*
 * Log prefix and state labels that AdAppHandler passes to updateState and compares against.
 */
package app.download;

public interface AdConstants {
    String LOG_PREFIX = "";
    String TEXT_DOWNLOADING = "";
    String TEXT_DOWNLOADED = "";

    String TEXT_INSTALLING = "";
    String TEXT_FAILED = "";
    String TEXT_DEFAULT = "";
    String TEXT_READY = "";
}
