package novel.download.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import download.DownloadManager;
import sdk.sdk.common.download.NovelDownloadHub;
import server.NovelServer;
import server.OfflineRoutes;

/**
 * A whole book taken offline the way the download confirmation starts it: the book's catalog is
 * diffed against what is on disk and the changed chapters are cut out of the book's offline file.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineBookDownloadTest {
    private static final String GID = "2002";
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        OfflineRoutes.install(server).add(GID, "Whole", 10)
                .chapter(GID, "a1", "One", DownloadManager.OFFLINE_FREE, 0, "第一章 正文")
                .chapter(GID, "a2", "Two", DownloadManager.OFFLINE_PAY, 9, "paid text")
                .chapter(GID, "a3", "Three", DownloadManager.OFFLINE_BOUGHT, 9, "third text");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changedChaptersOfTheBookReachDisk() throws Exception {
        ContentValues values = new ContentValues();
        values.put("gid", Long.parseLong(GID));
        values.put("key_download_id", 7L);
        values.put("key_download_all", Boolean.TRUE);
        values.put("key_download_from", 2);
        NovelDownloadHub.get(RuntimeEnvironment.getApplication()).download(values);

        long end = System.currentTimeMillis() + 10000;
        while (!DownloadManager.isDownloaded(GID, "a3") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(DownloadManager.isDownloaded(GID, "a3"));
        assertEquals("第一章 正文", new String(Files.readAllBytes(
                new File(DownloadManager.getChapterPath(GID, "a1")).toPath()), StandardCharsets.UTF_8));
        assertEquals("third text", new String(Files.readAllBytes(
                new File(DownloadManager.getChapterPath(GID, "a3")).toPath()), StandardCharsets.UTF_8));
        // The chapter still to be paid has no offsets in the catalog and is not downloaded.
        assertFalse(DownloadManager.isDownloaded(GID, "a2"));
    }
}
