package app.dialog;

/**
 * Answer of the hijack-gid request: the book id the server matched, and the hijack id saved with it.
 */
public class HijackGidResponse {
    public String gid;
    public String hijackId;

    public String getGid() {
        return gid;
    }

    public String getHijackId() {
        return hijackId;
    }
}
