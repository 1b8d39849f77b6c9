/*
 * Gives the reader a page title taken from the web view held by the wrapped callback, or null when
 * that callback has no web view holder.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class NovelCallbackAdapter extends reader.ReaderCallback {
    public final NovelCoreReaderManagerCallbackImpl callbackImpl;

    public NovelCallbackAdapter(NovelCoreReaderManagerCallbackImpl callbackImpl) {
        this.callbackImpl = callbackImpl;
    }

    @Override // reader.ReaderCallback
    public String getTitle() {
        if (NovelCoreReaderManagerCallbackImpl.getWebViewHolder(this.callbackImpl) != null) {
            return NovelCoreReaderManagerCallbackImpl.getWebViewHolder(this.callbackImpl).webView.getTitle();
        }
        return null;
    }

};
