package feedad;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed ads of one response.
 */
public class FeedAdResponse {
    public final List<Entry> entries = new ArrayList<>();

    public static class Entry {
        public String adId;
        public String imageUrl;
    }
}
