package app.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static app.HomeStartTest.findText;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.BookInfo;
import server.NovelServer;

/**
 * Reading aloud from the reader's menu lays the read-aloud label over the page; a tap on it opens the
 * voice player on the reader's book.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderVoiceLabelTest {

    @Before
    public void setUp() {
        OpenReader.trackActivities();
    }

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
        if (NovelServer.get() != null) {
            NovelServer.get().stop();
        }
    }

    @Test
    public void voiceLabelOpensThePlayerOnTheBook() throws Exception {
        FBReader reader = OpenReader.open("voicelabel").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        shadowOf(Looper.getMainLooper()).idle();

        // The label says "listen" or "listening", as the voice's state stands when it is laid.
        View page = reader.getWindow().getDecorView();
        TextView label = findText(page, reader.getString(R.string.novel_voice_menu_listen));
        if (label == null) {
            label = findText(page, reader.getString(R.string.novel_voice_menu_playing));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        label.performClick();
        Intent[] started = new Intent[1];
        waitFor("the voice player", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(NovelVoicePlayerActivity.class.getName(), started[0].getComponent().getClassName());
        NovelVoicePlayerActivity player = Robolectric.buildActivity(NovelVoicePlayerActivity.class, started[0]).setup().get();
        assertEquals(String.valueOf(OpenReader.gid("voicelabel")), player.bookInfo.gid);
    }
}
