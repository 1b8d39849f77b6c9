/*
 * An empty interface; implementing it adds no methods or behaviour.
 */
package novel.ui;

public interface NovelMarker {
}
