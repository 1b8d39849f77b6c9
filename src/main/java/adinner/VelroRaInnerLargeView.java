package adinner;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;


/**
 * An inner ad with one large image.
 */
public class VelroRaInnerLargeView extends VelroRaInnerBaseView<VelroRaInnerLargeView> {
    public final NovelContainerImageView image = addImage();

    public VelroRaInnerLargeView(boolean isOldAd) {
        super(isOldAd);
    }

    public VelroRaInnerLargeView setImage(String url) {
        show(image, url);
        return this;
    }
}
