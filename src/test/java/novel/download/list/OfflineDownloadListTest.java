package novel.download.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.book.ChapterItem;
import download.DownloadManager;
import offline.CheckState;
import server.NovelServer;
import server.OfflineRoutes;

/**
 * The chapter download list as the reader's settings open it: the book's chapters come from the
 * server in groups, the user picks chapters and downloads them, and only chapters the user may
 * take offline reach disk.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadListTest {
    private static final String GID = "1001";
    private NovelServer server;
    private OfflineRoutes routes;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        routes = OfflineRoutes.install(server);
        routes.add(GID, "Book", 2)
                .chapter(GID, "c1", "One", DownloadManager.OFFLINE_FREE, 0, "text one")
                .chapter(GID, "c2", "Two", DownloadManager.OFFLINE_FREE, 0, "text two")
                .chapter(GID, "c3", "Three", DownloadManager.OFFLINE_BOUGHT, 5, "text three")
                .chapter(GID, "c4", "Four", DownloadManager.OFFLINE_PAY, 5, "text four")
                .chapter(GID, "c5", "Five", DownloadManager.OFFLINE_VIP, 0, "text five");
        DownloadManager.bookCaches.clear();
        DownloadManager.selectedChapters.clear();
        DownloadManager.pendingSelections.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, check.ok());
    }

    interface Check {
        boolean ok();
    }

    private NovelDownloadListActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NovelDownloadListActivity.launch(app, GID, "reader_setting");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        final NovelDownloadListActivity activity =
                Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup().get();
        waitFor("chapter list loaded", new Check() {
            public boolean ok() {
                return activity.listController.getItemCount() > 0;
            }
        });
        return activity;
    }

    private static ChapterItem chapter(NovelDownloadListActivity activity, String cid) {
        for (ChapterItem item : DownloadManager.getBookCache(GID).chapters) {
            if (cid.equals(item.cid)) {
                return item;
            }
        }
        throw new AssertionError(cid);
    }

    @Test
    public void pickedChaptersAreDownloadedAndTheBookCanBeOpened() throws Exception {
        final NovelDownloadListActivity activity = open();
        // 5 chapters in groups of 2: three group rows and the trailing row.
        assertEquals(4, activity.listController.getItemCount());
        assertEquals(4, activity.recyclerView.getChildCount());

        // The first group's check box picks both its chapters.
        ViewGroup firstGroup = (ViewGroup) activity.recyclerView.getChildAt(0);
        firstGroup.findViewById(R.id.left_icon).performClick();
        assertEquals(2, activity.selectedChapters.size());
        assertEquals(CheckState.STATUS_PART_CHECK, activity.selectAllState);

        // Select all, then download: the paid and the VIP-only chapter stay behind.
        activity.findViewById(R.id.novel_download_list_select_all).performClick();
        assertEquals(5, activity.selectedChapters.size());
        activity.findViewById(R.id.novel_download_list_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.novel_download_list_need_pay, 2), ShadowToast.getTextOfLatestToast());

        waitFor("download finished", new Check() {
            public boolean ok() {
                return !DownloadManager.isDownloading()
                        && activity.openBookView.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("text one", new String(Files.readAllBytes(
                new File(DownloadManager.getChapterPath(GID, "c1")).toPath()), StandardCharsets.UTF_8));
        assertTrue(DownloadManager.isDownloaded(GID, "c3"));
        assertFalse(DownloadManager.isDownloaded(GID, "c4"));
        assertFalse(DownloadManager.isDownloaded(GID, "c5"));
        assertEquals(CheckState.STATUS_DOWNLOADED, chapter(activity, "c2").checkState);
        assertEquals(CheckState.STATUS_DOWNLOADED, activity.listController.getItemAt(0).checkState);
        assertEquals(activity.getString(R.string.novel_download_list_done_text, 3, 0),
                activity.progressView.getText().toString());
        // The paid and VIP chapters stay picked for later.
        assertEquals(2, activity.selectedChapters.size());
    }
}
