package novel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.content.Intent;
import android.net.Uri;

import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.SchemeTransferActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import server.NovelServer;
import server.RedirectRoute;

/**
 * A link to a book's redirect that the server answers with "content" opens the book's content page in
 * the third-party detail activity, with frombox added to the page's data and the session's night mode
 * on the start URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensRedirectTest {

    @After
    public void tearDown() {
        NovelServer.get().stop();
    }

    @Test
    public void contentRedirectOpensContentPageFromBox() throws Exception {
        RedirectRoute.install(NovelServer.start()).add(7701L, "content", 77L,
                "http://127.0.0.1/content?data=" + URLEncoder.encode("{\"gid\":\"77\"}", "UTF-8"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("baiduboxsdk://novel/redirect?gid=7701&fromaction=shelf"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        Robolectric.buildActivity(SchemeTransferActivity.class, link).create();

        final Intent[] intent = new Intent[1];
        waitFor("the content page", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(DiscoveryThirdNovelDetailActivity.class.getName(), intent[0].getComponent().getClassName());
        Uri url = Uri.parse(intent[0].getStringExtra("bdsb_light_start_url"));
        JSONObject data = new JSONObject(url.getQueryParameter("data"));
        assertTrue(data.getBoolean("frombox"));
        assertEquals("77", data.getString("gid"));
        assertNotNull(url.getQueryParameter("nightmode"));
    }
}
