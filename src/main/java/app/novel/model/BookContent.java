/*
 * Holds one chapter's content request with its page ids, page layout and config; getContent
 * returns the request held in body.
 */
package app.novel.model;

import java.util.List;

import content.ContentRequest;

import danmucfg.HudongConfig;

import pagelayout.PageLayout;

public class BookContent
{
    public ContentRequest body;

    public List<PageId> pageIds;

    public PageLayout layout;

    public HudongConfig config;

    public ContentRequest getContent() {
        return body;
    }
}
