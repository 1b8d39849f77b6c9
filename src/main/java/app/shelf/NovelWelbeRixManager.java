/*
 * Reads and writes shelf groups in the novelshelfgroup table through DbAccessor, converting
 * between NovelWelbeRix rows and WelbeRix beans. Queries match on uid, group id or group name
 * through WhereClause builders. The synchronous methods swallow exceptions and fall back to null,
 * false or an empty list. The async methods pass a notifier to DbAccessor and give the listener
 * InstanceFactory.create(0) when the call itself throws. getGroups and getGroup also copy group
 * fields into the list-facing name, label, tags and updateTime.
 */
package app.shelf;

import android.content.Context;
import android.text.TextUtils;

import app.dbtask.DbAccessor;
import app.dbtask.InstanceFactory;
import app.dbtask.WhereOperator;
import app.dbtask.WhereClause;
import app.novel.offline.NovelUtility;
import runtime.AppContext;
import novel.ui.NovelLogger;
import welberix.ResultListener;
import welberix.WelbeRix;

import java.util.ArrayList;
import java.util.List;

public class NovelWelbeRixManager {
    public volatile static  NovelWelbeRixManager instance;
    /**
     * Application context taken once when the manager is built and used for every DbAccessor
     * lookup.
     */
    public Context context = AppContext.getContext();
    /**
     * 获取分组
     */
    public WelbeRix getGroupByUidAndName(String uid, String groupName) {
        if(TextUtils.isEmpty(groupName)){
            return null;
        }
        WelbeRix welbeRix = null;
        try {
            final WhereClause where = buildUidCondition(uid);
            where.set("group_name", WhereOperator.EQUAL, groupName);
            List<NovelWelbeRix> result = DbAccessor.get(context).query(NovelWelbeRix.class, where);
            if (!result.isEmpty()) {
                NovelWelbeRix novelWelbeRix = result.get(0);
                if (novelWelbeRix != null) {
                    welbeRix = novelWelbeRix.toBean();
                    NovelLogger.info("NovelWelbeRix-->", "getGroupByUidAndName: " + welbeRix.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
        }
        return welbeRix;
    }
    /**
     * 获取当前账号所有分组
     */
    public List<WelbeRix> getAllGroupsByUid(String uid) {
        List<NovelWelbeRix> result = null;
        List<WelbeRix> list = new ArrayList<>();
        if(TextUtils.isEmpty(uid)){
            return null;
        }
        try {
            final WhereClause where = buildUidCondition(uid);
            result = DbAccessor.get(context).query(NovelWelbeRix.class, where);
            if (result != null && !result.isEmpty()) {
                list = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    NovelWelbeRix novelWelbeRix = result.get(i);
                    if (novelWelbeRix != null) {
                        WelbeRix welbeRix = novelWelbeRix.toBean();
                        NovelLogger.info("NovelWelbeRix-->", "getAllGroupsByUid: " + welbeRix.toString());
                        if(!TextUtils.isEmpty(welbeRix.groupName)) {
                            list.add(welbeRix);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
        }
        return list;
    }

    /**
     * Adds an equality test on group id to the clause built for the uid.
     */
    public final WhereClause buildUidAndGroupIdCondition(String uid, String groupId) {
        final WhereClause where = buildUidCondition(uid);
        where.set("group_id", WhereOperator.EQUAL, groupId);
        return where;
    }

    /**
     * Matches on group id only, so rows with that id under any uid are updated. The content values
     * go into the where clause and no result callback is given. A null group throws inside the try
     * and is only printed.
     */
    public void updateGroup(WelbeRix group) {
        try {
            NovelLogger.info("NovelWelbeRix-->", "updateGroup: " + group.toString());
            final NovelWelbeRix novelWelbeRix = NovelWelbeRix.fromBean(group);
            final WhereClause where = buildGroupIdCondition(group.groupId);
            where.set(novelWelbeRix.toContentValues());
            DbAccessor.get(context).update(NovelWelbeRix.class, where, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 异步更新一本已存在的分组
     */
    public void asyncUpdateGroup(WelbeRix group, ResultListener listener) {
        if (group == null) {
            return;
        }
        try {
            NovelLogger.info("NovelWelbeRix-->", "asyncUpdateBook: " + group.toString());
            final NovelWelbeRix novelWelbeRix = NovelWelbeRix.fromBean(group);
            final WhereClause where = buildUidAndGroupIdCondition(NovelUtility.getCuid(), group.groupId);
            where.set(novelWelbeRix.toContentValues());
            DbAccessor.get(context).update(NovelWelbeRix.class, where, new SyncResultNotifier(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
            if (listener != null) {
                listener.onResult(InstanceFactory.create(0));
            }
        }
    }

    /**
     * 获取组
     */
    public WelbeRix getGroupByName(String groupName) {
        if(TextUtils.isEmpty(groupName)){
            return null;
        }
        WelbeRix welbeRix = null;
        try {
            final WhereClause where = new WhereClause("group_name", WhereOperator.EQUAL, groupName);
            List<NovelWelbeRix> result = DbAccessor.get(context).query(NovelWelbeRix.class, where);
            if (result.isEmpty()) {
                return null;
            }
            for (NovelWelbeRix novelWelbeRix : result) {
                if (novelWelbeRix != null) {
                    welbeRix = novelWelbeRix.toBean();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
        }
        return welbeRix;
    }

    /**
     * Creates the singleton under the class lock on first call; every call takes that lock.
     */
    public static NovelWelbeRixManager getInstance() {
        synchronized (NovelWelbeRixManager.class) {
            if (instance == null) {
                synchronized (NovelWelbeRixManager.class) {
                    if (instance == null) {
                        instance = new NovelWelbeRixManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Inserts without a callback; a failure is only logged, and the caller gets no sign of it.
     */
    public void addNewGroup(WelbeRix group) {
        if (group == null) {
            return;
        }
        try {
            NovelLogger.info("NovelWelbeRix-->", "addNewGroup: " + group.toString());
            NovelWelbeRix welbeRix = NovelWelbeRix.fromBean(group);
            if (welbeRix != null) {
                DbAccessor.get(context).insert(NovelWelbeRix.class, welbeRix.toContentValues(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
        }
    }

    /**
     * 异步添加一个分组
     */
    public void asyncAddGroup(WelbeRix group, ResultListener listener) {
        if (group == null) {
            return;
        }
        try {
            NovelLogger.info("NovelWelbeRix-->", "asyncAddGroup: " + group.toString());
            NovelWelbeRix welbeRix = NovelWelbeRix.fromBean(group);
            if (welbeRix != null) {
                DbAccessor.get(context).insert(NovelWelbeRix.class, welbeRix.toContentValues(),
                        new DownloadResultNotifier(this, listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
            if (listener != null) {
                listener.onResult(InstanceFactory.create(0));
            }
        }
    }
    /**
     * 异步删除分组
     */
    public void asyncDeleteGroup(String uid, String groupId, ResultListener listener) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            NovelLogger.info("NovelWelbeRix-->", "asyncDeleteGroup: " + groupId);
            final WhereClause where = buildUidAndGroupIdCondition(uid, groupId);
            DbAccessor.get(context).delete(NovelWelbeRix.class, where, new ShelfResultNotifier(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
            if (listener != null) {
                listener.onResult(InstanceFactory.create(0));
            }
        }
    }


    /**
     * Matches the group id across all uids and returns the first row as a bean, or null for an
     * empty id, no match or a query error.
     */
    public WelbeRix getGroupByGroupId(String groupId) {
        if(TextUtils.isEmpty(groupId)){
            return null;
        }
        WelbeRix welbeRix = null;
        try {
            final WhereClause where = buildGroupIdCondition(groupId);
            List<NovelWelbeRix> result = DbAccessor.get(context).query(NovelWelbeRix.class, where);
            if (!result.isEmpty()) {
                NovelWelbeRix novelWelbeRix = result.get(0);
                if (novelWelbeRix != null) {
                    welbeRix = novelWelbeRix.toBean();
                    NovelLogger.info("NovelWelbeRix-->", "getGroupByGroupId: " + welbeRix.toString());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
        }
        return welbeRix;
    }

    public final WhereClause buildGroupIdCondition(String groupId) {
        return new WhereClause("group_id", WhereOperator.EQUAL, groupId);
    }

    /**
     * Null when the group is missing or its lookup fails.
     */
    public String getGroupNameByGroupId(String groupId) {
        WelbeRix novelWelbeRix = getGroupByGroupId(groupId);
        if(novelWelbeRix!=null){
            return novelWelbeRix.groupName;
        }
        return null;
    }

    public final WhereClause buildUidCondition(String uid) {
        return new WhereClause("uid", WhereOperator.EQUAL, uid);
    }

    /**
     * Counts rows with the group id; a query error counts as no group.
     */
    public boolean hasGroup(String groupId) {
        if(TextUtils.isEmpty(groupId)){
            return false;
        }
        try {
            final WhereClause where = buildGroupIdCondition(groupId);
            return DbAccessor.get(context).count(NovelWelbeRix.class, where) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.error("NovelWelbeRix-->", e);
        }
        return false;
    }

    /**
     * The groups of uid, as the group list reads them.
     */
    public List<WelbeRix> getGroups(String uid) {
        // A null result from an empty uid passes through; groups in a list are filled in place.
        List<WelbeRix> groups = getAllGroupsByUid(uid);
        if (groups != null) {
            for (WelbeRix group : groups) {
                fillListFields(group);
            }
        }
        return groups;
    }

    /**
     * A missing group gives null, which fillListFields returns unchanged.
     */
    public WelbeRix getGroup(String groupId) {
        return fillListFields(getGroupByGroupId(groupId));
    }

    /**
     * Changes the given bean and returns it; for example, groupName "Fav" with editTime 5 ends
     * with name "Fav" and updateTime 5.
     */
    public static WelbeRix fillListFields(WelbeRix group) {
        if (group != null) {
            group.name = group.groupName;
            group.label = group.groupDesc;
            group.tags = group.gidList;
            group.updateTime = group.editTime;
        }
        return group;
    }
}
