package app.reader;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.chapter.OnlineBook;
import app.novel.offline.ReaderDataManager;
import app.novel.offline.ReaderItemList;

/**
 * A local UTF-8 TXT opened in the reader is read as UTF-8: the charset comes from the reader
 * through the app's call by name, and the chapters are split at their (Chinese) titles.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderLocalTxtCharsetTest {

    @Test
    public void utf8TxtIsReadAsUtf8() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "book.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("第一章 开始\n天地玄黄\n第二章 继续\n宇宙洪荒\n".getBytes("UTF-8"));
        out.close();
        OnlineBook book = new OnlineBook();
        book.gid = 9001;
        book.name = "本地书";
        book.bookType = 4;
        book.filePath = file.getPath();

        OpenReader.forgetHost();
        ReaderDataManager.getInstance().saveBook(context, book, true);

        ReaderItemList items = ReaderDataManager.getInstance().getItems();
        for (int i = 0; i < 400 && items.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, items.size());
        assertEquals("第一章 开始", items.get(0).title);
        assertEquals("第二章 继续", items.get(1).title);
    }
}
