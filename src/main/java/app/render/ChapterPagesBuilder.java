/*
 * Background task that paginates one chapter through the render engine, caches a non-empty result
 * in the engine's page cache and reports to an optional callback.
 * TextRenderEngine.loadChapterPages queues it when the cache has no entry for the chapter, or when
 * no callback is given. A null or empty page list counts as failure, so nothing is cached for it
 * and the callback gets an error message.
 */
package app.render;

import view.PageCanvas;
import logging.ReaderLog;
import app.trace.TraceTimer;
import util.StringUtils;

import io.TextPage;

import java.util.List;

public class ChapterPagesBuilder implements Runnable {

        public final ChapterPagesCallback callback;
        public final PageCanvas chapter;
        public final int chapterIndex;
        public final TextRenderEngine engine;

        public ChapterPagesBuilder(TextRenderEngine engine, PageCanvas chapter, int chapterIndex, ChapterPagesCallback callback) {
            this.engine = engine;
            this.chapter = chapter;
            this.chapterIndex = chapterIndex;
            this.callback = callback;
        }

        @Override
        public void run() {
            List<TextPage> pageList = engine.buildChapterPages(chapter, chapterIndex);
            if (pageList != null && pageList.size() > 0) {
                // Caching before the callback is called means a later loadChapterPages for this
                // index can hand back the stored list without rebuilding it.
                engine.pagesCache.put(chapterIndex, pageList);
                TraceTimer.end("buildChapterTextPages");
                if (callback != null) {
                    callback.onSuccess(pageList);
                }
                ReaderLog.debug("TextRenderEngine", StringUtils.newBuilder("buildChapterTextPages onSuccess pagelist size:").append(pageList.size()).toString());
            } else {
                // The callback is optional, so a failed build with no callback is only logged.
                if (callback != null) {
                    callback.onError("no textpage list");
                }
                ReaderLog.debug("TextRenderEngine", "buildChapterTextPages onError:no textpage list");
            }
        }
    }
