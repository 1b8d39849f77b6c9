package com.baidu.searchbox.discovery.novel;

/**
 * A special-topic novel page (page type 3): a web page loaded from the intent like a
 * second-level page.
 */
public class DiscoveryNovelSpecialActivity extends DiscoveryNovelSecondActivity {
}
