package novel.download.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;
import static app.HomeStartTest.findText;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import app.book.ChapterItem;
import app.novel.pay2.PayPreviewPanel;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import download.DownloadManager;
import server.NovelServer;
import server.OfflineRoutes;
import server.PayRoutes;
import server.ReaderRoutes;

/**
 * Offline reading from a book in the reader: the menu's download item opens the book's download
 * list, the chapters are downloaded, and with the server gone the reader shows a downloaded
 * chapter's text from disk.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderOfflineReadTest {
    private static final long GID = 6401L;
    private NovelServer server;

    @Before
    public void setUp() {
        OpenReader.trackActivities();
        DownloadManager.bookCaches.clear();
        DownloadManager.selectedChapters.clear();
        DownloadManager.removeDownload(String.valueOf(GID));
    }

    @After
    public void tearDown() {
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    private static Intent nextStarted(Application app, Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /**
     * The reader menu's download item opens the book's download list; all its chapters are picked,
     * and the offline check's confirm downloads those the user may take offline.
     */
    public static void downloadAllFromMenu(Application app, FBReader reader) throws Exception {
        // the menu takes a tap within 500 ms of the last (the shelf's) for a double tap
        Thread.sleep(600);
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_download);
        Intent listIntent = nextStarted(app, NovelDownloadListActivity.class);
        assertNotNull("the download list did not open", listIntent);
        final NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class, listIntent).setup().get();
        waitFor("the book's chapters", () -> list.listController.getItemCount() > 0);
        list.findViewById(R.id.novel_download_list_select_all).performClick();
        list.findViewById(R.id.novel_download_list_start).performClick();
        Intent check = nextStarted(app, PayDownloadCoreStoryActivity.class);
        assertNotNull("the offline check did not open", check);
        Robolectric.buildActivity(PayDownloadCoreStoryActivity.class, check).setup();
        waitFor("offline dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findText(dialog.getWindow().getDecorView(), "马上离线").performClick();
    }

    @Test
    public void downloadedChapterIsReadWithTheServerGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NovelServer.start();
        String one = ReaderOpenBookTest.paragraphs("first", 80);
        ReaderRoutes routes = ReaderRoutes.install(server).book(GID, "One", one, "Two", "second offline text", "Three", "third");
        String gid = String.valueOf(GID);
        OfflineRoutes.install(server).add(gid, "Offline Book", 10)
                .chapter(gid, "640101", "One", DownloadManager.OFFLINE_FREE, 0, one)
                .chapter(gid, "640102", "Two", DownloadManager.OFFLINE_FREE, 0, "second offline text")
                .chapter(gid, "640103", "Three", DownloadManager.OFFLINE_FREE, 0, "third");
        FBReader reader = ReaderOpenBookTest.openFromShelf(app, GID, "Offline Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1\n");

        downloadAllFromMenu(app, reader);
        waitFor("chapters downloaded", () -> DownloadManager.isLegalChapter(gid, "640102"));

        // With the server gone, the next chapter comes from disk.
        assertFalse(routes.askedCids.contains("640102"));
        server.stop();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 20 && reader.reader.pageView.state.chapterIndex == 0; i++) {
            reader.widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 800, 800, 0));
            reader.widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 800, 800, 0));
        }
        ReaderOpenBookTest.waitForPageText(reader, "second offline text");
    }

    @Test
    public void listFromTheMenuOpensAtTheReadersChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NovelServer.start();
        ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second text", "Three", "third text");
        String gid = String.valueOf(GID);
        OfflineRoutes.install(server).add(gid, "Offline Book", 2)
                .chapter(gid, "640101", "One", DownloadManager.OFFLINE_FREE, 0, "first text")
                .chapter(gid, "640102", "Two", DownloadManager.OFFLINE_FREE, 0, "second text")
                .chapter(gid, "640103", "Three", DownloadManager.OFFLINE_FREE, 0, "third text");
        FBReader reader = ReaderOpenBookTest.openFromShelf(app, GID, "Offline Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_catalog);
        ListView chapters = (ListView) reader.findViewById(R.id.change_chapter_chapters).findViewById(R.id.chapterList);
        waitFor("the catalogue laid out", OpenReader.laidOut(chapters));
        chapters.performItemClick(null, 2, 2);
        ReaderOpenBookTest.waitForPageText(reader, "third text");

        Thread.sleep(600);
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_download);
        final NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class,
                nextStarted(app, NovelDownloadListActivity.class)).setup().get();
        waitFor("the book's chapters", () -> list.listController.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the second group of two is open at chapter 3, the first stays closed
        assertFalse(((DownloadGroup) list.listController.getItemAt(0)).expanded);
        assertTrue(((DownloadGroup) list.listController.getItemAt(1)).expanded);
        assertEquals("Three", ((ChapterItem) list.listController.getItemAt(2)).title);
        assertTrue(findText(list.recyclerView, "Three").isShown());
    }

    @Test
    public void paidChapterOpensThePayPanelWithTheServersPlans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NovelServer.start();
        ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second text");
        String gid = String.valueOf(GID);
        OfflineRoutes.install(server).add(gid, "Paid Book", 10)
                .chapter(gid, "640101", "One", DownloadManager.OFFLINE_FREE, 0, "first text")
                .chapter(gid, "640102", "Two", DownloadManager.OFFLINE_PAY, 10, "second text");
        // 10 beans a chapter, 30 paid chapters left.
        PayRoutes pay = PayRoutes.install(server).book(GID, 10, 30).balance(205);
        FBReader reader = ReaderOpenBookTest.openFromShelf(app, GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_download);
        final NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class,
                nextStarted(app, NovelDownloadListActivity.class)).setup().get();
        waitFor("the book's chapters", () -> list.listController.getItemCount() > 0);
        list.findViewById(R.id.novel_download_list_select_all).performClick();
        list.findViewById(R.id.novel_download_list_start).performClick();

        // The paid chapter opens the reader's pay panel with the server's plans; buying one takes its price.
        final PayPreviewPanel panel = list.payPreviewPanel;
        assertNotNull("no pay panel", panel);
        waitFor("the plans", () -> panel.chapterPayInfo != null);
        assertEquals("后10章", panel.mutiCell0Text.getText().toString());
        panel.mutiCell0.performClick();
        panel.mutiSubmitButton.performClick();
        waitFor("the plan bought", () -> pay.balance == 105);
    }
}
