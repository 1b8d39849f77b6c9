package adinner;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

/**
 * Clicks on a small ad's sign: the name counts as a click on the advertiser, the icon as a click
 * on the ad.
 */
public class SignClickListener implements NovelAdInnerSignView.OnSignClickListener {
    public final VelroRaInnerSmallView ad;

    public SignClickListener(VelroRaInnerSmallView ad) {
        this.ad = ad;
    }

    @Override
    public void onSignTextClick() {
        if (ad.clickListener != null) {
            ad.clickListener.onUsernameClick();
        }
    }

    @Override
    public void onSignIconClick() {
        if (ad.clickListener != null) {
            ad.clickListener.onHotAreaClick();
        }
    }
}
