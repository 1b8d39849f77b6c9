package welberix;

import android.text.TextUtils;

import app.shelf.NovelWelbeRixManager;
import novel.ui.NovelBookShelfItemInfo;

import java.util.List;

/**
 * Writes edited shelf groups back to the group table: with a group id, the books listed become that
 * group's books; without one, each group item listed is saved with the books it now holds.
 */
public class CopyNewTipDataTask {

    public static volatile CopyNewTipDataTask instance;

    public static CopyNewTipDataTask getInstance() {
        if (instance == null) {
            synchronized (CopyNewTipDataTask.class) {
                if (instance == null) {
                    instance = new CopyNewTipDataTask();
                }
            }
        }
        return instance;
    }

    public void save(String groupId, List items) {
        if (items == null) {
            return;
        }
        if (!TextUtils.isEmpty(groupId)) {
            saveGroup(groupId, items);
            return;
        }
        for (Object item : items) {
            if (item instanceof WelbeRixItem) {
                WelbeRixItem group = (WelbeRixItem) item;
                saveGroup(group.groupId, group.books);
            }
        }
    }

    public void saveGroup(String groupId, List books) {
        WelbeRix group = NovelWelbeRixManager.getInstance().getGroupByGroupId(groupId);
        if (group == null) {
            return;
        }
        StringBuilder gids = new StringBuilder();
        if (books != null) {
            for (Object book : books) {
                if (book instanceof NovelBookShelfItemInfo) {
                    if (gids.length() > 0) {
                        gids.append(';');
                    }
                    gids.append(((NovelBookShelfItemInfo) book).gid);
                }
            }
        }
        group.gidList = gids.toString();
        group.editTime = System.currentTimeMillis();
        NovelWelbeRixManager.getInstance().updateGroup(group);
    }
}
