/*
 * Orders ActInfo entries by ascending showTime, so earlier activities sort first; equal times
 * compare as zero.
 */
package app.novel.reader;

import java.util.Comparator;

/**
 * 数据排序
 */
public final class ActInfoComparator implements Comparator<ActInfo> {
    @Override
    public int compare(ActInfo lhs, ActInfo rhs) {
        return lhs.showTime > rhs.showTime ? 1 : (lhs.showTime < rhs.showTime ? -1 : 0);
    }
}
