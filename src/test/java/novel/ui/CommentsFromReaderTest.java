package novel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.HomeStartTest;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import server.CommentRoutes;
import server.NovelServer;

/**
 * The reader menu's Comment button: the user gives a name once, then sees the book's comments from
 * the server (with the date they were written) and writes one, which goes on top of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsFromReaderTest {
    private NovelServer server;

    @After
    public void tearDown() {
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void readerMenuCommentAsksNameThenListsAndWritesComments() throws Exception {
        server = NovelServer.start();
        CommentRoutes.install(server);
        server.put("comments:" + OpenReader.gid("cmt1"), new JSONArray().put(new JSONObject().put("uname", "Ann")
                .put("content", "Great book").put("up_count", 3).put("commentid", "1")
                .put("create_time", "1700000000")));
        FBReader reader = OpenReader.open("cmt1").get();
        OpenReader.tapMiddle(reader);
        ViewGroup hostItems = (ViewGroup) reader.findViewById(R.id.main_menu_items);
        Thread.sleep(600);
        hostItems.getChildAt(hostItems.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NovelInputUserNameActivity name = Robolectric.buildActivity(NovelInputUserNameActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        name.nameView.setText("Bob");
        HomeStartTest.findText(name.getWindow().getDecorView(), "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final DiscoveryNovelCommentActivity list = Robolectric.buildActivity(DiscoveryNovelCommentActivity.class,
                shadowOf(name).getNextStartedActivity()).setup().get();
        final View root = list.getWindow().getDecorView();
        waitFor("the server's comment", () -> HomeStartTest.findText(root, "Great book") != null);
        assertNotNull(HomeStartTest.findText(root, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                .format(new java.util.Date(1700000000000L))));

        HomeStartTest.findText(root, list.getString(R.string.novel_comment)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        final DiscoveryNovelWriteCommentActivity write = Robolectric.buildActivity(DiscoveryNovelWriteCommentActivity.class,
                open).setup().get();
        write.contentView.setText("Me too");
        HomeStartTest.findText(write.getWindow().getDecorView(), list.getString(R.string.novel_comment)).performClick();
        waitFor("the comment sent", () -> write.isFinishing());
        shadowOf(list).receiveResult(open, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Me too", ((android.widget.TextView) ((ViewGroup) list.adapter.getView(0, null, list.commentListView
                .getRefreshableView())).getChildAt(1)).getText().toString());
        assertNotNull(HomeStartTest.findText(root, list.getString(R.string.novel_all_comment) + "(2)"));
    }
}
