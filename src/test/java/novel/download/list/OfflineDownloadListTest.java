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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import app.book.ChapterItem;
import app.novel.offline.NovelUtility;
import download.DownloadManager;
import offline.CheckState;
import server.NovelServer;
import server.OfflineRoutes;
import app.reader.OpenReader;

/**
 * The chapter download list as the detail page's download broadcast opens it: the book's chapters
 * come from the server in groups, the user picks chapters, the offline check shows the book's
 * size and its confirm downloads, by ranges of the book's offline file, the chapters the user may
 * take offline; a chapter added later is fetched alone on the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadListTest {
    private static final String GID = "1001";
    private NovelServer server;
    private OfflineRoutes routes;

    @Before
    public void setUp() throws Exception {
        OpenReader.trackActivities();
        server = NovelServer.start();
        routes = OfflineRoutes.install(server);
        routes.add(GID, "Book", 2)
                .chapter(GID, "100001", "One", DownloadManager.OFFLINE_FREE, 0, "text one")
                .chapter(GID, "100002", "Two", DownloadManager.OFFLINE_FREE, 0, "text two")
                .chapter(GID, "100003", "Three", DownloadManager.OFFLINE_BOUGHT, 5, "text three")
                .chapter(GID, "100004", "Four", DownloadManager.OFFLINE_PAY, 5, "text four")
                .chapter(GID, "100005", "Five", DownloadManager.OFFLINE_VIP, 0, "text five");
        DownloadManager.bookCaches.clear();
        DownloadManager.selectedChapters.clear();
        DownloadManager.pendingSelections.clear();
        // Nothing of the book is offline yet.
        DownloadManager.removeDownload(GID);
        NovelUtility.getCatalogFile(GID).delete();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail page's download broadcast to the receiver the manifest declares. */
    private NovelDownloadListActivity openFromDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(app, NovelCoreDownloadStoryReceiver.class);
        broadcast.putExtra("gid", GID);
        broadcast.putExtra("filename", "Book");
        broadcast.putExtra("isInShelf", 1);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the download list did not open", intent);
        assertEquals("detail", intent.getStringExtra("from"));
        final NovelDownloadListActivity activity =
                Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup().get();
        waitFor("chapter list loaded", new Callable<Boolean>() {
            public Boolean call() {
                return activity.listController.getItemCount() > 0;
            }
        });
        return activity;
    }

    /** Download, then the offline check the list starts, and its confirm button. */
    private void downloadAndConfirm(final NovelDownloadListActivity activity, String sizeText, int chapters)
            throws Exception {
        activity.findViewById(R.id.novel_download_list_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the offline check did not open", check);
        Robolectric.buildActivity(PayDownloadCoreStoryActivity.class, check).setup();
        waitFor("offline dialog", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView title = (TextView) dialog.findViewById(R.id.text1);
        assertEquals(activity.getString(R.string.novel_offline_pay_total_title, sizeText), title.getText().toString());
        findText(dialog.getWindow().getDecorView(), "马上离线").performClick();
        final String done = activity.getString(R.string.novel_download_list_done_text, chapters, 0);
        waitFor("download finished", new Callable<Boolean>() {
            public Boolean call() {
                return !DownloadManager.isDownloading() && done.equals(activity.progressView.getText().toString());
            }
        });
    }

    private static String text(String cid) throws Exception {
        return new String(Files.readAllBytes(new File(DownloadManager.getChapterPath(GID, cid)).toPath()),
                StandardCharsets.UTF_8);
    }

    private static ChapterItem chapter(String cid) {
        for (ChapterItem item : DownloadManager.getBookCache(GID).chapters) {
            if (cid.equals(item.cid)) {
                return item;
            }
        }
        throw new AssertionError(cid);
    }

    @Test
    public void pickedChaptersAreDownloadedByRangesAfterTheOfflineCheck() throws Exception {
        final NovelDownloadListActivity activity = openFromDetail();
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
        // 8 + 8 + 10 bytes may be taken offline of 44; a paid chapter gives the pay title.
        downloadAndConfirm(activity, "44B", 3);
        assertEquals(activity.getString(R.string.novel_download_list_need_pay, 2), ShadowToast.getTextOfLatestToast());

        // One request for the book's file, for the one range of the three chapters.
        assertEquals("bytes=0-25", routes.lastRange);
        assertEquals("text one", text("100001"));
        assertEquals("text three", text("100003"));
        assertFalse(DownloadManager.isDownloaded(GID, "100004"));
        assertFalse(DownloadManager.isDownloaded(GID, "100005"));
        assertEquals(CheckState.STATUS_DOWNLOADED, chapter("100002").checkState);
        assertEquals(CheckState.STATUS_DOWNLOADED, activity.listController.getItemAt(0).checkState);
        assertEquals(View.VISIBLE, activity.openBookView.getVisibility());
        // The paid and VIP chapters stay picked for later.
        assertEquals(2, activity.selectedChapters.size());
    }

    @Test
    public void theOfflineCheckOfABookToPayForOpensThePayPage() throws Exception {
        // a chapter sold only with the whole book: the offline check asks for the book to be bought
        routes.chapter(GID, "100006", "Six", DownloadManager.OFFLINE_WHOLE_BOOK, 0, "text six");
        NovelDownloadListActivity activity = openFromDetail();
        ((ViewGroup) activity.recyclerView.getChildAt(0)).findViewById(R.id.left_icon).performClick();
        activity.findViewById(R.id.novel_download_list_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayDownloadCoreStoryActivity loading = Robolectric.buildActivity(PayDownloadCoreStoryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor("pay dialog", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent pay = shadowOf(loading).getNextStartedActivity();
        assertEquals(NovelPayActivity.class.getName(), pay.getComponent().getClassName());
        Uri url = Uri.parse(pay.getStringExtra("bdsb_light_start_url"));
        assertEquals("buy", url.getQueryParameter("type"));
        JSONObject data = new JSONObject(url.getQueryParameter("data"));
        assertEquals(GID, data.getString("gid"));
        assertEquals("offline", data.getString("source"));
        assertTrue("the loading screen stays", loading.isFinishing());
    }

    @Test
    public void aChapterAddedLaterIsFetchedAloneOnTheNextRun() throws Exception {
        NovelDownloadListActivity activity = openFromDetail();
        activity.findViewById(R.id.novel_download_list_select_all).performClick();
        downloadAndConfirm(activity, "44B", 3);
        activity.finish();

        routes.chapter(GID, "100006", "Six", DownloadManager.OFFLINE_FREE, 0, "text six");
        DownloadManager.bookCaches.clear();
        activity = openFromDetail();
        activity.findViewById(R.id.novel_download_list_select_all).performClick();
        downloadAndConfirm(activity, "52B", 1);

        assertEquals("bytes=26-33", routes.lastRange);
        assertEquals("text six", text("100006"));
        assertEquals("text one", text("100001"));
    }
}
