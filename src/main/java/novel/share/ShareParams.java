package novel.share;

import host.ActivityDelegate;

/**
 * A share request: its JSON data and the source it is reported under.
 */
public class ShareParams implements ActivityDelegate {
    public String data;
    public String source;
}
