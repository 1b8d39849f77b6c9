package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.chapter.OnlineBook;
import app.novel.offline.ReaderDataManager;
import app.shelf.DbManager;

/**
 * A local UTF-8 TXT of three chapters opened in the reader: each chapter shows its own text, and
 * turning past a chapter's end shows the next one's; Back offers to put it on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderLocalTxtTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
        // the app keeps the open text's chapters for the process
        ReaderDataManager.getInstance().items = null;
    }

    /**
     * Opens a local TXT of three chapters, its lines ending in lineEnd, as the app does
     * (ReaderDataManager.saveBook), laid out at 900 x 1600.
     */
    static FBReader openTxt(long gid, String lineEnd) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "three.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("第一章 开始\n天地玄黄\n第二章 继续\n宇宙洪荒\n第三章 结束\n日月盈昃\n".replace("\n", lineEnd).getBytes("UTF-8"));
        out.close();
        OnlineBook book = new OnlineBook();
        book.gid = gid;
        book.name = "本地三章";
        book.bookType = 4;
        book.filePath = file.getPath();
        ReaderDataManager.getInstance().saveBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        FBReader reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        reader.widget.layout(0, 0, 900, 1600);
        return reader;
    }

    @Test
    public void backOffersTheShelfAndAcceptingPutsTheTxtOnIt() throws Exception {
        final FBReader reader = openTxt(9102, "\n");
        ReaderOpenBookTest.waitForPageText(reader, "天地玄黄");
        reader.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reader.isFinishing());
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        NovelFloatGuideActivity shown = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup().get();
        assertNull(DbManager.getInstance().queryBook(9102L));
        shown.findViewById(com.example.novelaarmerge.R.id.novel_guide_panel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReaderOpenBookTest.waitFor("the TXT on the shelf", () -> DbManager.getInstance().queryBook(9102L) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void eachChapterShowsItsOwnText() throws Exception {
        FBReader reader = openTxt(9101, "\n");

        String first = ReaderOpenBookTest.waitForPageText(reader, "天地玄黄");
        assertFalse(first, first.contains("宇宙洪荒"));
        OpenReader.tap(reader.widget, 800, 800);
        String second = ReaderOpenBookTest.waitForPageText(reader, "宇宙洪荒");
        assertFalse(second, second.contains("天地玄黄") || second.contains("日月盈昃"));
        OpenReader.tap(reader.widget, 800, 800);
        assertTrue(ReaderOpenBookTest.waitForPageText(reader, "日月盈昃").contains("第三章 结束"));
        assertEquals(2, reader.reader.pageView.state.chapterIndex);
    }

    @Test
    public void aTxtWithWindowsLineEndsShowsEachChapterWhole() throws Exception {
        FBReader reader = openTxt(9103, "\r\n");

        ReaderOpenBookTest.waitForPageText(reader, "天地玄黄");
        OpenReader.tap(reader.widget, 800, 800);
        String second = ReaderOpenBookTest.waitForPageText(reader, "宇宙洪荒");
        assertTrue(second, second.contains("第二章 继续"));
    }
}
