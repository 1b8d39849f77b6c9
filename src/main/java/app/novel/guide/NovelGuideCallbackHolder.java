/*
 * Pairs a guide activity with a page source string; the state and sync ad callbacks reach the
 * activity through it to finish it.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideCallbackHolder {


    public final NovelFloatGuideActivity activity;
    public final String pageSource;

    public NovelGuideCallbackHolder(NovelFloatGuideActivity activity, String pageSource) {
        this.activity = activity;
        this.pageSource = pageSource;
    }
}
