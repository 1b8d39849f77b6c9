package com.baidu.searchbox.discovery.novel;

import app.browser.LightBrowserActivity;

/**
 * The detail page of a book from a third-party site: the H5 page the redirect answered with,
 * given as "bdsb_light_start_url", shown in the light browser.
 */
public class DiscoveryThirdNovelDetailActivity extends LightBrowserActivity {
}
