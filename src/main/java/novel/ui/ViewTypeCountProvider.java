/*
 * Shelf item whose adapter view type count is fixed at 3.
 */
package novel.ui;

import welberix.ShelfItem;

public class ViewTypeCountProvider extends ShelfItem {
    @Override
    public int getViewTypeCount() {
        return 3;
    }

}
