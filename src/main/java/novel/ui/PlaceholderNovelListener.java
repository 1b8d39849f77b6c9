/*
 * Empty implementation of NovelListener that adds no behaviour of its own.
 */
package novel.ui;

public class PlaceholderNovelListener implements jsapi.NovelListener {
}
