package app.novel.model;

import app.shelf.BookCallback;

/**
 * Abstract base for chapter data: index, title, ad flag, chapter state and callback.
 */
public abstract class BookInfo
{
    public int chapterIndex;

    public boolean hasAds;

    public String title;

    public ChapterState state;

    public BookCallback callback;
}
