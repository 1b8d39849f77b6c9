/*
 * Closes an operations banner by removing it from its parent view group.
 */
package novel.banner;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

public class BannerCloseListener implements View.OnClickListener {

    public final ReaderOperateBannerView banner;

    public BannerCloseListener(ReaderOperateBannerView bannerView) {
        this.banner = bannerView;
    }

    @Override
    public void onClick(View view) {
        // A banner that is already removed has no parent, so a repeated tap does nothing.
        ViewGroup parent = (ViewGroup)banner.getParent();
        if(parent != null) parent.removeView(banner);
    }
}
