package bookdetail;

import static org.junit.Assert.assertEquals;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import novel.reader.voice.VoiceListenTest;
import server.NovelServer;
import session.SessionState;
import server.ReaderRoutes;

/**
 * The detail page's listen button (remove-ad button of type "2", from the server's detail data) opens
 * the voice player on the page's book.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossBDetailListenTest {

    @After
    public void tearDown() {
        // the reading session the listening started ends with the test
        if (SessionState.current != null) {
            SessionState.current.release();
        }
        NovelServer.get().stop();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void listenButtonOpensVoicePlayer() throws Exception {
        OpenReader.trackActivities();
        ReaderRoutes.install(NovelServer.start()).book(4711L, "One", "one text");
        NovelVoicePlayerActivity player = VoiceListenTest.listenFromDetail("4711", "书名");
        assertEquals("4711", player.bookInfo.gid);
    }
}
