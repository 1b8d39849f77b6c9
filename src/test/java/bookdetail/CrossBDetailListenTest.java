package bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.BookInfo;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;

/**
 * The detail page's listen button (remove-ad button of type "2") opens the voice player on the
 * page's book.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossBDetailListenTest {

    @Test
    public void listenButtonOpensVoicePlayer() {
        DiscoveryNovelDetailActivity activity = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class).setup().get();
        BookShelfItem item = new BookShelfItem();
        item.shelfAction = new BookInfo2();
        item.shelfAction.type = "2";
        item.shelfAction.text = "听书";
        item.removeAdAction = new BookInfo2();
        item.removeAdAction.gid = "4711";
        item.removeAdAction.bookName = "书名";
        item.removeAdAction.ext = "{\"fromaction\":\"detail\"}";

        activity.showBookShelfItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.buttonBar.getChildCount());
        activity.buttonBar.getChildAt(1).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the voice player did not open", started);
        assertEquals(NovelVoicePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4711", ((BookInfo) started.getSerializableExtra("book_info")).gid);
    }
}
