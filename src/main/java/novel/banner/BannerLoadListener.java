/*
 * Shows the given operations banner once a load result arrives, ignoring the result's contents.
 */
package novel.banner;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.handler.TypedHandler;
import app.novel.offline.NovelEmptyHolder;

public class BannerLoadListener implements TypedHandler<NovelEmptyHolder> {
    public final ReaderOperateBannerView banner;
    public BannerLoadListener(ReaderOperateBannerView bannerView) {
        this.banner = bannerView;
    }

    @Override
    public void onLoaded(NovelEmptyHolder result) {
        ReaderOperateBannerView.showBanner(banner);
    }
}
