package novel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import app.chapter.TextWithTime;

/**
 * A "content" redirect opens the book's content page in the third-party detail activity, with
 * frombox added to the page's data and the session's night mode on the start URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensRedirectTest {

    @Test
    public void contentRedirectOpensContentPageFromBox() throws Exception {
        TextWithTime info = new TextWithTime();
        info.text = "content";
        info.label = "http://127.0.0.1/content?data=" + URLEncoder.encode("{\"gid\":\"77\"}", "UTF-8");
        new RedirectCallback(null, "shelf").onSuccess(info);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DiscoveryThirdNovelDetailActivity.class.getName(), intent.getComponent().getClassName());
        Uri url = Uri.parse(intent.getStringExtra("bdsb_light_start_url"));
        JSONObject data = new JSONObject(url.getQueryParameter("data"));
        assertTrue(data.getBoolean("frombox"));
        assertEquals("77", data.getString("gid"));
        assertNotNull(url.getQueryParameter("nightmode"));
    }
}
