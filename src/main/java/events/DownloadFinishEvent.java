package events;

/**
 * Posted when an offline chapter download of a book has ended.
 */
public class DownloadFinishEvent {
    public final String gid;

    public DownloadFinishEvent(String gid) {
        this.gid = gid;
    }
}
