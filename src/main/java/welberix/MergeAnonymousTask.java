package welberix;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.novel.offline.NovelUtility;

/**
 * On sign-in: the groups made while signed out join the signed-in user's groups, and the user is
 * remembered as the last one signed in.
 */
public class MergeAnonymousTask implements Runnable {
    @Override
    public void run() {
        String uid = NovelUtility.getLoginUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        GroupCopier.copy(GroupCopier.ANONYMOUS, uid);
        SharedPreferences sp = GroupCopier.prefs();
        if (sp != null) {
            sp.edit().putString("lastLoginUid", uid).apply();
        }
    }
}
