/*
 * Holds a bundle's metadata, name, tags and its main and extra book lists.
 */
package app.chapter;

import app.novel.model.BundleMeta;

import java.util.List;

public class ChapterBundle {
    public BundleMeta meta;
    public List<OnlineBook> items;
    public List<OnlineBook> extras;
    public String name;
    public List<String> tags;
}
