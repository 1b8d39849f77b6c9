/*
 * Abstract shelf item adding a page loader reference and a pending flag for subclasses.
 */
package novel.ui;

import loader.PageLoader;
import welberix.ShelfItem;

public abstract class NovelBaseItem extends ShelfItem {
    public PageLoader pageLoader;
    public boolean pending;
}
