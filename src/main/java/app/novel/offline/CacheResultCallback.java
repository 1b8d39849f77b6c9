/*
 * Handles a loaded chapter for the key it was created with. Source-100 chapters get their content
 * filled in and are stored in the shared pendingChapters map under cacheKey. CDN chapters are
 * decoded from their content URL only when useRemote is set and the key is the current chapter;
 * otherwise they are stored with empty content. A null chapter, or one failing the first check,
 * instead triggers echoBoolean(true).
 */
package app.novel.offline;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import app.chapter.ChapterInfo;
import net.TaskCallback;
import app.content.ContentDecoder;

import java.util.HashMap;

public final class CacheResultCallback implements TaskCallback {

    public final String cacheKey;
    public final boolean useRemote;

    public CacheResultCallback(final String cacheKey, final boolean useRemote) {
        this.cacheKey = cacheKey;
        this.useRemote = useRemote;
    }

    @Override
    public void onSuccess(final Object value) {
        final ChapterInfo chapter = (ChapterInfo) value;
        // Continues when getTitle() is 0 or below, or when this key is the current chapter id.
        if (chapter != null && (chapter.getTitle() <= 0 || DataServiceCallbackImpl.getCurrentCid().equals(this.cacheKey))) {
            // Chapters from any source other than 100 return here without being stored and without
            // the echo call.
            if (chapter.getSource() != 100) {
                return;
            }
            String content = "";
            if (!chapter.isCdn()) {
                content = chapter.getContent();
            } else {
                // A CDN chapter that is not for the current chapter, or not to be fetched
                // remotely, is stored with empty content.
                if (!this.useRemote || !DataServiceCallbackImpl.getCurrentCid().equals(this.cacheKey)) {
                    chapter.setContent(content);
                    HashMap<String, ChapterInfo> chapters = DataServiceCallbackImpl.pendingChapters;
                    if (chapters != null) {
                        chapters.put(this.cacheKey, chapter);
                    }
                    return;
                }
                String bookTag = chapter.getBookTag();
                chapter.getRand();
                String contentUrl = chapter.getContentUrl();
                // Only this branch decodes text, using the content URL and the book tag.
                content = ContentDecoder.decode(contentUrl, bookTag);
                chapter.setContent(content);
                HashMap<String, ChapterInfo> chapters = DataServiceCallbackImpl.pendingChapters;
                if (chapters != null) {
                    chapters.put(this.cacheKey, chapter);
                }
                return;
            }

            chapter.setContent(content);
            HashMap<String, ChapterInfo> chapters = DataServiceCallbackImpl.pendingChapters;
            if (chapters != null) {
                chapters.put(this.cacheKey, chapter);
            }
            return;
        }
        // Reached for a null chapter or a non-current key with a positive getTitle().
        DataServiceCallbackImpl.echoBoolean(true);
    }

    @Override
    public void onFinish() {
    }
}
