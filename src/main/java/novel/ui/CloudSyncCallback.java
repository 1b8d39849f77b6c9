/*
 * Reports the outcome of a cloud shelf sync. On success it applies the returned book items to the
 * local shelf and records a stat with index 0. On error it records a stat with index 1001. Both
 * paths pass the page info and page param from construction to the stat builder.
 */
package novel.ui;

import org.json.JSONObject;

import novel.shelf.NovelStatUtils;
import app.chapter.ChapterBundle;
import net.TaskCallback;
import app.novel.task.ShelfSyncUtil;
import pageinfo.PageInfo;
import param.PageParam;

public class CloudSyncCallback implements TaskCallback {
    public final PageInfo cacheManager;
    public final PageParam listStore;

    public CloudSyncCallback(NovelJsHandler tmp, PageInfo cacheManager,
                                 PageParam listStore) {
        this.cacheManager = cacheManager;
        this.listStore = listStore;


    }

    @Override
    public void onError() {
        JSONObject errorJson = NovelStatUtils.buildIndexJson(1001);
        NovelStatUtils.buildPageJsonWithExtra(cacheManager, listStore, errorJson);

    }

    @Override
    public void onSuccess(Object param) {
        // A null result or an empty item list skips the shelf update but still records the success
        // stat below.
        ChapterBundle booksResult = (ChapterBundle) param;

        if(booksResult!=null){
            if(booksResult.items!=null&&booksResult.items.size()>0){
                NovelLogger.log("NovelCloudSync", "onSuccess" + booksResult.toString());
                if (booksResult.items != null && !booksResult.items.isEmpty()) {
                    ShelfSyncUtil.applyCloudUpdatesWithDeletes(booksResult.items);
                }
            }
        }

        JSONObject dataJson = NovelStatUtils.buildIndexJson(0);
        NovelStatUtils.buildPageJsonWithExtra(cacheManager, listStore, dataJson);
    }
}
