package adinner;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;


/**
 * An inner ad with three images in a row.
 */
public class VelroRaInnerThreeView extends VelroRaInnerBaseView<VelroRaInnerThreeView> {
    public final NovelContainerImageView firstImage = addImage();
    public final NovelContainerImageView secondImage = addImage();
    public final NovelContainerImageView thirdImage = addImage();

    public VelroRaInnerThreeView(boolean isOldAd) {
        super(isOldAd);
    }

    public VelroRaInnerThreeView setFirstImage(String url) {
        show(firstImage, url);
        return this;
    }

    public VelroRaInnerThreeView setSecondImage(String url) {
        show(secondImage, url);
        return this;
    }

    public VelroRaInnerThreeView setThirdImage(String url) {
        show(thirdImage, url);
        return this;
    }
}
