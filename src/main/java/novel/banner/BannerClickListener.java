/*
 * Handles a tap on an operations banner. When the banner has a jump URL, it sends a click
 * statistic and opens that URL; with an empty URL the tap does nothing.
 */
package novel.banner;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelUtility;

public class BannerClickListener implements View.OnClickListener {

    public final ReaderOperateBannerView banner;

    public BannerClickListener(ReaderOperateBannerView bannerView) {
        this.banner = bannerView;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(ReaderOperateBannerView.getJumpUrl(banner))) {
            // The statistic value is yunyingencodeend when isEncodeEnd is true for the banner, and
            // yunyingencodetitle otherwise.
            VelroRaUtils.sendReaderAdStat("click", ReaderOperateBannerView.isEncodeEnd(banner) ? "yunyingencodeend" : "yunyingencodetitle");
            NovelUtility.openUrlCompat(banner.getContext(), ReaderOperateBannerView.getJumpUrl(banner));
        }
    }
}
