/*
 * Abstract base for a chapter's state, carrying only whether it is loaded.
 */
package app.novel.model;

public abstract class ChapterState
{
    public boolean loaded;
}
