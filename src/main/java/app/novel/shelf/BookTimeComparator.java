/*
 * Compares two ShelfItem objects by one key per item. For example, an item read at 50 and added at
 * 80 has key 80, so it sorts before an item with key 70. Equal keys compare as 0.
 */
package app.novel.shelf;

import java.util.Comparator;

import welberix.ShelfItem;

public class BookTimeComparator implements Comparator {
    public BookTimeComparator(NovelBookShelfManager bookItem) {
    }

    @Override
    //按两个时间中较晚者倒序排列
    public int compare(Object lhs, Object rhs) {
        ShelfItem lItem = (ShelfItem) lhs;
        ShelfItem rItem = (ShelfItem) rhs;
        long ltime = Math.max(lItem.lastReadTime, lItem.addTime);
        long rtime = Math.max(rItem.lastReadTime, rItem.addTime);
        if (ltime > rtime) {
            return -1;
        } else if (ltime < rtime) {
            return 1;
        }
        return 0;
    }
}
