/*
 * Orders OnlineBook entries by one key per book. For example, a book read at 30 and updated at 10
 * has key 30 and sorts ahead of one with key 20. A null book has key 0, so it sorts after any book
 * with a positive key.
 */
package app.novel.shelf;

import java.util.Comparator;

import app.chapter.OnlineBook;

public final class ReadTimeComparator implements Comparator {
    @Override
    //按两个时间中较晚者倒序排列,空项视为0
    public int compare(Object lhs, Object rhs) {
        OnlineBook lBook = (OnlineBook) lhs;
        OnlineBook rBook = (OnlineBook) rhs;
        long ltime = 0;
        long rtime = 0;
        if(lBook != null) {
            ltime = Math.max(lBook.readTime, lBook.updateTime);
        }
        if(rBook != null) {
            rtime = Math.max(rBook.readTime, rBook.updateTime);
        }
        if(ltime > rtime) {
            return -1;
        } else if(ltime < rtime) {
            return 1;
        }
        return 0;
    }
}
