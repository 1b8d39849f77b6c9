package role;

import java.util.HashMap;
import java.util.Map;

import model.TtsRolesInfo;

/**
 * Multi-role state per book gid; null for a book that has none.
 */
public class TtsRoleStore {
    public static final Map<String, TtsRolesInfo> STORE = new HashMap<>();

    public static synchronized TtsRolesInfo get(String gid) {
        return STORE.get(gid);
    }
}
