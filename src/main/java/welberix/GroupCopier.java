package welberix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.shelf.NovelWelbeRixManager;
import runtime.AppContext;

/**
 * Copies one user's shelf groups to another user; a group the target already holds under the
 * same name is left alone. The "welberix" preferences remember the last signed-in user.
 */
final class GroupCopier {
    static final String ANONYMOUS = "anonymous";

    private GroupCopier() {
    }

    static SharedPreferences prefs() {
        Context context = AppContext.get();
        return context == null ? null : context.getSharedPreferences("welberix", 0);
    }

    static void copy(String fromUid, String toUid) {
        NovelWelbeRixManager manager = NovelWelbeRixManager.getInstance();
        List<WelbeRix> groups = manager.getAllGroupsByUid(fromUid);
        if (groups == null) {
            return;
        }
        for (WelbeRix group : groups) {
            if (group == null || manager.getGroupByUidAndName(toUid, group.groupName) != null) {
                continue;
            }
            WelbeRix copy = new WelbeRix();
            copy.groupId = toUid + "_" + group.groupId;
            copy.uid = toUid;
            copy.groupName = group.groupName;
            copy.groupDesc = group.groupDesc;
            copy.gidList = group.gidList;
            copy.createTime = group.createTime;
            copy.editTime = System.currentTimeMillis();
            manager.addNewGroup(copy);
        }
    }
}
