package adinner;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import download.NovelRequestBuilder;

/**
 * An inner ad with three images and a download button.
 */
public class VelroRaInnerThreeDownloadView extends VelroRaInnerBaseView<VelroRaInnerThreeDownloadView> {
    public final NovelContainerImageView firstImage = addImage();
    public final NovelContainerImageView secondImage = addImage();
    public final NovelContainerImageView thirdImage = addImage();
    public final DownloadSupport download;

    public VelroRaInnerThreeDownloadView(boolean isOldAd) {
        super(isOldAd);
        download = new DownloadSupport(getContext(), content, this);
    }

    public VelroRaInnerThreeDownloadView setFirstImage(String url) {
        show(firstImage, url);
        return this;
    }

    public VelroRaInnerThreeDownloadView setSecondImage(String url) {
        show(secondImage, url);
        return this;
    }

    public VelroRaInnerThreeDownloadView setThirdImage(String url) {
        show(thirdImage, url);
        return this;
    }

    public VelroRaInnerThreeDownloadView setDownloadModel(NovelRequestBuilder request) {
        download.request = request;
        return this;
    }

    public VelroRaInnerThreeDownloadView setVelroRaInnerDownloadHelper(VelroRaInnerDownloadHelper helper) {
        download.helper = helper;
        return this;
    }
}
