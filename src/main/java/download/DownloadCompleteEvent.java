package download;

/**
 * Posted when a book download finished.
 */
public class DownloadCompleteEvent {
    public final long gid;
    public final boolean success;

    public DownloadCompleteEvent(long gid, boolean success) {
        this.gid = gid;
        this.success = success;
    }
}
