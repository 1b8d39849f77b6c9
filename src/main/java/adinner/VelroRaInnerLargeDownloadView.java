package adinner;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import download.NovelRequestBuilder;

/**
 * An inner ad with one large image and a download button.
 */
public class VelroRaInnerLargeDownloadView extends VelroRaInnerBaseView<VelroRaInnerLargeDownloadView> {
    public final NovelContainerImageView image = addImage();
    public final DownloadSupport download;

    public VelroRaInnerLargeDownloadView(boolean isOldAd) {
        super(isOldAd);
        download = new DownloadSupport(getContext(), content, this);
    }

    public VelroRaInnerLargeDownloadView setImage(String url) {
        show(image, url);
        return this;
    }

    public VelroRaInnerLargeDownloadView setDownloadModel(NovelRequestBuilder request) {
        download.request = request;
        return this;
    }

    public VelroRaInnerLargeDownloadView setVelroRaInnerDownloadHelper(VelroRaInnerDownloadHelper helper) {
        download.helper = helper;
        return this;
    }
}
