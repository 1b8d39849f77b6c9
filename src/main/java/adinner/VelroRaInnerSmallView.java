package adinner;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * A small inner ad: the advertiser's sign, a title line and one image.
 */
public class VelroRaInnerSmallView extends VelroRaInnerBaseView<VelroRaInnerSmallView> {
    public final NovelAdInnerSignView signView;
    public final NovelAdInnerTitleView titleView;
    public final NovelContainerImageView imageView;
    public String imageUrl;

    public VelroRaInnerSmallView(boolean isOldAd) {
        super(isOldAd);
        signView = new NovelAdInnerSignView(getContext());
        titleView = new NovelAdInnerTitleView(getContext());
        content.addView(signView, 0);
        content.addView(titleView, 1);
        imageView = addImage();
    }
}
