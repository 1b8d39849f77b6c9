package events;

/**
 * Posted while an offline chapter download of a book runs: chapters done of the total.
 */
public class DownloadProcessEvent {
    public final String gid;
    public final int done;
    public final int total;

    public DownloadProcessEvent(String gid, int done, int total) {
        this.gid = gid;
        this.done = done;
        this.total = total;
    }
}
