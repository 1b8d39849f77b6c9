package app.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.dbtask.DbAccessor;
import app.dbtask.InstanceFactory;
import app.dbtask.NovelDbHelper;
import welberix.ResultListener;
import welberix.WelbeRix;

/**
 * A shelf group is created in the novelshelfgroup table, a book is moved into it, and the group
 * list reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfDbGroupTest {

    static class Waiter implements ResultListener {
        final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onResult(InstanceFactory result) {
            latch.countDown();
        }

        void await() throws InterruptedException {
            assertTrue("no result", latch.await(10, TimeUnit.SECONDS));
        }
    }

    @After
    public void tearDown() {
        DbAccessor.instance = null;
        NovelWelbeRixManager.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    static WelbeRix group(String id, String uid, String name) {
        WelbeRix group = new WelbeRix();
        group.groupId = id;
        group.uid = uid;
        group.groupName = name;
        group.gidList = "";
        group.groupDesc = "";
        group.createTime = 1000L;
        group.editTime = 1000L;
        return group;
    }

    @Test
    public void createAGroupAndMoveABookIn() throws Exception {
        NovelWelbeRixManager manager = NovelWelbeRixManager.getInstance();
        Waiter added = new Waiter();
        manager.asyncAddGroup(group("g-1", "user-a", "Favourites"), added);
        added.await();
        assertTrue(manager.hasGroup("g-1"));
        assertEquals("Favourites", manager.getGroupNameByGroupId("g-1"));

        // Moving a book in writes the group's book list.
        WelbeRix moved = manager.getGroupByGroupId("g-1");
        moved.gidList = "4301";
        moved.editTime = 2000L;
        manager.updateGroup(moved);

        List<WelbeRix> groups = manager.getGroups("user-a");
        assertEquals(1, groups.size());
        assertEquals("4301", groups.get(0).tags);
        assertEquals("Favourites", groups.get(0).name);
        assertEquals(2000L, groups.get(0).updateTime);
    }

    @Test
    public void deletingTouchesOnlyTheGivenUsersGroup() throws Exception {
        NovelWelbeRixManager manager = NovelWelbeRixManager.getInstance();
        Waiter added = new Waiter();
        manager.asyncAddGroup(group("g-2", "user-a", "Mine"), added);
        added.await();

        Waiter wrongUser = new Waiter();
        manager.asyncDeleteGroup("user-b", "g-2", wrongUser);
        wrongUser.await();
        assertNotNull(manager.getGroupByGroupId("g-2"));

        Waiter deleted = new Waiter();
        manager.asyncDeleteGroup("user-a", "g-2", deleted);
        deleted.await();
        assertNull(manager.getGroupByGroupId("g-2"));
        assertFalse(manager.hasGroup("g-2"));
    }
}
