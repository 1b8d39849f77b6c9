package offline;

import android.text.TextUtils;

import chapter.ChapterContent;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import net.TaskCallback;

/**
 * Result of prefetching a book's first chapter: the content is kept by cid in the service's pending
 * chapters, where the reader's first chapter request finds it.
 */
public class ViewContentCallback implements TaskCallback<ChapterContent> {
    public final String cid;
    public final boolean useBookStore;

    public ViewContentCallback(String cid, boolean useBookStore) {
        this.cid = cid;
        this.useBookStore = useBookStore;
    }

    @Override
    public void onSuccess(ChapterContent result) {
        if (result instanceof app.chapter.ChapterInfo && !TextUtils.isEmpty(cid)
                && DataServiceCallbackImpl.pendingChapters != null) {
            DataServiceCallbackImpl.pendingChapters.put(cid, (app.chapter.ChapterInfo) result);
        }
    }
}
