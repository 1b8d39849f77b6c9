/*
 * Keeps a guide activity reference for code that is given this holder instead of the activity.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class NovelGuideHolder {
    public final NovelFloatGuideActivity activity;

    public NovelGuideHolder(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }
}
