package welberix;

import android.content.Context;
import android.text.TextUtils;

import app.novel.offline.NovelUtility;
import app.shelf.NovelWelbeRixManager;
import runtime.AppContext;

import java.util.List;

/**
 * Keeps the group that books the app puts on the shelf by itself (recommended books) go into.
 */
public class WelbeRixManager {

    public static final String DEFAULT_GROUP_NAME = "推荐";

    public static volatile WelbeRixManager instance;

    public final Context appContext = AppContext.getAppContext();

    public static WelbeRixManager getInstance() {
        if (instance == null) {
            synchronized (WelbeRixManager.class) {
                if (instance == null) {
                    instance = new WelbeRixManager();
                }
            }
        }
        return instance;
    }

    public static String currentUid() {
        String uid = NovelUtility.getCuid();
        return TextUtils.isEmpty(uid) ? "anonymous" : uid;
    }

    /** The number of groups of the current user. */
    public static int getGroupCount() {
        List<WelbeRix> groups = NovelWelbeRixManager.getInstance().getAllGroupsByUid(currentUid());
        return groups == null ? 0 : groups.size();
    }

    public String defaultGroupId() {
        return "default_" + currentUid();
    }

    /** Creates the current user's default group when it has none. */
    public void ensureDefaultGroup() {
        if (NovelWelbeRixManager.getInstance().hasGroup(defaultGroupId())) {
            return;
        }
        WelbeRix group = new WelbeRix();
        group.groupId = defaultGroupId();
        group.uid = currentUid();
        group.groupName = DEFAULT_GROUP_NAME;
        group.groupDesc = "";
        group.gidList = "";
        group.createTime = System.currentTimeMillis();
        group.editTime = group.createTime;
        NovelWelbeRixManager.getInstance().addNewGroup(group);
    }

    public void prepare() {
        ensureDefaultGroup();
    }

    /** Adds the gids to the default group (when it exists), each once. */
    public void updateGroups(List<String> gids) {
        if (gids == null || gids.isEmpty()) {
            return;
        }
        WelbeRix group = NovelWelbeRixManager.getInstance().getGroupByGroupId(defaultGroupId());
        if (group == null) {
            return;
        }
        addGids(group, gids);
        NovelWelbeRixManager.getInstance().updateGroup(group);
    }

    /** Adds the gids to the group's gid list, each once, and marks the group edited. */
    public static void addGids(WelbeRix group, List<String> gids) {
        StringBuilder list = new StringBuilder(group.gidList == null ? "" : group.gidList);
        for (String gid : gids) {
            if (TextUtils.isEmpty(gid) || (";" + list + ";").contains(";" + gid + ";")) {
                continue;
            }
            if (list.length() > 0) {
                list.append(';');
            }
            list.append(gid);
        }
        group.gidList = list.toString();
        group.editTime = System.currentTimeMillis();
    }
}
