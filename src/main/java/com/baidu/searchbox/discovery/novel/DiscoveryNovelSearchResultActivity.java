package com.baidu.searchbox.discovery.novel;

/**
 * A novel search-result page (page type 2): a web page loaded from the intent like a
 * second-level page.
 */
public class DiscoveryNovelSearchResultActivity extends DiscoveryNovelSecondActivity {
}
