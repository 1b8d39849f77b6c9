/*
 * Gives the reader the book title from the detail activity's model. It returns null while either
 * the model or its detail data is absent.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import reader.ReaderCallback;
import model.DetailData;

public class DetailTitleProvider extends ReaderCallback {
    public final DiscoveryNovelDetailActivity activity;

    public DetailTitleProvider(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        // The model is checked first because getDetailData is called on it next.
        if (DiscoveryNovelDetailActivity.getDetailModel(activity) == null)
            return null;
        DetailData detailData = DiscoveryNovelDetailActivity.getDetailModel(activity).getDetailData();
        if (detailData != null)
            return detailData.getTitle();
        return null;
    }
}
