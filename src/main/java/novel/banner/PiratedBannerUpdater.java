/*
 * Sets the banner's picture URL on its ad_pirated_banner image view, so that view loads the image
 * itself, and logs the update. A banner without that child view is left unchanged.
 */
package novel.banner;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import novel.ui.NovelLogger;

public class PiratedBannerUpdater implements Runnable {
    public final ReaderOperateBannerView banner;
    public PiratedBannerUpdater(ReaderOperateBannerView bannerView) {
        this.banner = bannerView;
    }

    @Override
    public void run() {
        // The lookup searches only the banner's own view tree, and the cast expects the found view
        // to be a NovelContainerImageView.
        NovelContainerImageView iv = (NovelContainerImageView)banner.findViewById(R.id.ad_pirated_banner);
        if(iv != null) {
            iv.setImageURI(ReaderOperateBannerView.getPicUrl(banner));
            NovelLogger.info("ReaderOperateBannerView");
        }
    }
}
