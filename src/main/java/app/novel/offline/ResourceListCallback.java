/*
 * Turns a loaded list of chapter sources into ResourceItems and reports them to ReaderManager
 * under resourceId, with code 0 for a list and code 1 for a failure or a null list.
 */
package app.novel.offline;

import android.text.TextUtils;
import android.util.Log;

import app.book.ReaderManager;
import book.ResourceItem;
import net.TaskCallback;
import app.chapter.ChapterSourceInfo;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import app.novel.task.NovelChangeSourceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for resource list loading
 */
public class ResourceListCallback implements TaskCallback {
    
    /**
     * Used for the Context and for computing each item's labels.
     */
    public final DataServiceCallbackImpl service;
    public final long resourceId;
    /**
     * Only its complexLink is read, and it is passed along with a successful report.
     */
    public final NovelChangeSourceTask listener;
    
    public ResourceListCallback(DataServiceCallbackImpl service, long resourceId, 
            NovelChangeSourceTask listener) {
        this.service = service;
        this.resourceId = resourceId;
        this.listener = listener;
    }
    
    @Override
    public void onFail() {
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: onFail");
        }
        // A failed load reports code 1 with no items.
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                .reportEvent(resourceId, 1);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data) {
        // The untyped data is cast to a list of ChapterSourceInfo; a null list goes to the code 1
        // report.
        List<ChapterSourceInfo> sources = (List<ChapterSourceInfo>) data;
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleResponse");
        }
        
        if (sources != null) {
            List<ResourceItem> resources = new ArrayList<ResourceItem>();
            for (ChapterSourceInfo source : sources) {
                // Sources that are null or have an empty source string are skipped.
                if (source == null || TextUtils.isEmpty(source.getSource())) {
                    continue;
                }
                
                // The extension is a JSON object whose "url" holds the source string and whose
                // "cid" is empty.
                String extension = NovelUtility.buildJsonFromArrays(
                        new String[]{"url", "cid"},
                        new String[]{source.getSource(), ""});
                ResourceItem item = new ResourceItem(
                        source.getSource(), source.getTitle(), extension);
                // The labels are set after the item is built, because both label helpers take the
                // item.
                item.primaryLabel = DataServiceCallbackImpl.primaryLabelOf(service, item);
                item.secondaryLabel = DataServiceCallbackImpl.secondaryLabelOf(service, item);
                resources.add(item);
            }
            
            if (DataServiceCallbackImpl.DEBUG) {
                Log.d("DataServiceCallbackImpl", 
                        new StringBuilder().append("onResourceListLoading: onSuccess success size -> ")
                                .append(resources.size()).toString());
            }
            
            // Code 0 is reported even when every source was skipped and the list is empty.
            ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                    .reportEvent(resourceId, 0, resources, listener.complexLink);
        } else {
            ReaderManager.getInstance(DataServiceCallbackImpl.getContext(service))
                    .reportEvent(resourceId, 1);
        }
    }
}
