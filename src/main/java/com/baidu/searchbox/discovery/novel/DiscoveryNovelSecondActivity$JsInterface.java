package com.baidu.searchbox.discovery.novel;

/**
 * The JS bridge object of a second-level page, bound to its activity (this$0).
 */
public class DiscoveryNovelSecondActivity$JsInterface {
    public final DiscoveryNovelSecondActivity this$0;

    public DiscoveryNovelSecondActivity$JsInterface(DiscoveryNovelSecondActivity activity) {
        this.this$0 = activity;
    }
}
