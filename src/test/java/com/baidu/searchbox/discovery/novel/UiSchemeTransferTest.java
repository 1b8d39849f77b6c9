package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * An outside baiduboxsdk:// link reaches SchemeTransferActivity through the manifest, which hands
 * it on as baiduboxapp:// to the app's router and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class UiSchemeTransferTest {

    @Test
    public void openLinkStartsHomeScreenWithItsParam() throws Exception {
        String param = "{\"tab\":1002,\"fromaction\":\"push\"}";
        Activity transfer = startLink("baiduboxsdk://novel/open?param=" + URLEncoder.encode(param, "UTF-8"));
        assertTrue(transfer.isFinishing());

        Intent home = shadowOf(transfer).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.baidu.searchbox.discovery.novel.NovelHomeActivity", home.getComponent().getClassName());
        assertEquals(param, home.getStringExtra("param"));
        // The intent resolves to the manifest's home screen; HomeStartTest starts it with a param.
        assertNotNull("the home screen is not in the manifest",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0));
    }

    @Test
    public void readerLinkOpensTheBookInTheReader() throws Exception {
        String param = "{\"gid\":\"4301\",\"name\":\"Linked Book\",\"cid\":\"7\"}";
        Activity transfer = startLink("baiduboxsdk://novel/openReader?param=" + URLEncoder.encode(param, "UTF-8"));
        assertTrue(transfer.isFinishing());
        Intent reader = shadowOf(transfer).getNextStartedActivity();
        assertNotNull(reader);
        assertEquals("org.geometerplus.android.fbreader.FBReader", reader.getComponent().getClassName());
    }

    @Test
    public void easybrowseLinkOpensThePageInTheLightBrowser() throws Exception {
        String page = "http://127.0.0.1/boxnovel/rechargeinfo";
        Activity transfer = startLink("baiduboxsdk://easybrowse/open?url=" + URLEncoder.encode(page, "UTF-8") + "&newbrowser=1");
        Intent browser = shadowOf(transfer).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals("app.browser.LightBrowserActivity", browser.getComponent().getClassName());
        Activity light = Robolectric.buildActivity(app.browser.LightBrowserActivity.class, browser).setup().get();
        android.webkit.WebView webView = ((app.browser.LightBrowserActivity) light).presenter.appContext.webView();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linkWithoutRouteOnlyFinishes() {
        Activity transfer = startLink("baiduboxsdk://novel/noSuchPage?param=%7B%7D");
        assertTrue(transfer.isFinishing());
        assertNull(shadowOf(transfer).getNextStartedActivity());
    }

    private static Activity startLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes baiduboxsdk links", info);
        assertEquals(SchemeTransferActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(SchemeTransferActivity.class, view).create().get();
    }
}
