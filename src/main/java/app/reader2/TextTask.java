/*
 * Base type for work run by RenderThread; a task stays current, and is re-executed, until it sets
 * done.
 */
package app.reader2;

import novel.ui.NovelLogger;

public abstract class TextTask {

    public boolean done;

    public abstract void setProgress(int progress);

    public abstract void execute();

    public abstract int getProgress();

    public TextTask(PageCache cache, NovelLogger logger) {
    }
}
