/*
 * Bundles a book id with an ad-info object, chapter title and id lists, and read settings. The
 * constructor stores each argument by reference, so the lists stay shared with the caller.
 */
package app.novel.model;

import java.util.List;

import app.chapter.AdInfo;

public class BookSource
{
    public AdInfo bookInfo;

    public String bookId;

    public List<String> chapterTitles;

    public List<String> chapterIds;

    public ReadSettings settings;

    public BookSource(AdInfo bookInfo, String bookId, List<String> chapterTitles, List<String> chapterIds, ReadSettings settings)
    {
        this.bookId = bookId;
        this.bookInfo = bookInfo;
        this.chapterTitles = chapterTitles;
        this.chapterIds = chapterIds;
        this.settings = settings;
    }
}
