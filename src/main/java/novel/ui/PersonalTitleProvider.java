/*
 * Supplies the personal page's title from its web page model, reading the model afresh on each
 * call.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

import reader.ReaderCallback;
import webmodel.PersonalModel;

public class PersonalTitleProvider extends ReaderCallback {
    public final DiscoveryNovelPersonalActivity activity;
    public PersonalTitleProvider(final DiscoveryNovelPersonalActivity activity_) {
        activity = activity_;
    }

    @Override
    public String getTitle() {
        PersonalModel model = DiscoveryNovelPersonalActivity.getWebPage(activity).getModel();
        // Before a model exists the title is null.
        if (model != null) {
            return model.getTitle();
        }
        return null;
    }
}
