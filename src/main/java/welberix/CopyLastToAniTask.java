package welberix;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * On sign-out: the last signed-in user's groups are copied to the signed-out shelf, once per
 * sign-in ("lastCopiedUid" holds the user already copied).
 */
public class CopyLastToAniTask implements Runnable {
    @Override
    public void run() {
        SharedPreferences sp = GroupCopier.prefs();
        if (sp == null) {
            return;
        }
        String last = sp.getString("lastLoginUid", "");
        if (TextUtils.isEmpty(last) || last.equals(sp.getString("lastCopiedUid", ""))) {
            return;
        }
        GroupCopier.copy(last, GroupCopier.ANONYMOUS);
        sp.edit().putString("lastCopiedUid", last).apply();
    }
}
