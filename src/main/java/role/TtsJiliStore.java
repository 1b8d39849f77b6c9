package role;

import java.util.HashMap;
import java.util.Map;

import model.TtsJiliData;

/**
 * Reward-video state per book gid; a book without one gets an empty entry.
 */
public class TtsJiliStore {
    private static final Map<String, TtsJiliData> STORE = new HashMap<>();

    public static synchronized TtsJiliData get(String gid) {
        TtsJiliData data = STORE.get(gid);
        if (data == null) {
            data = new TtsJiliData();
            data.gid = gid;
            STORE.put(gid, data);
        }
        return data;
    }
}
