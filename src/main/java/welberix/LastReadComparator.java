package welberix;

import java.util.Comparator;

/**
 * Sorts items by last read time, newest first.
 */
public class LastReadComparator implements Comparator{
    public LastReadComparator(CopyNewTipDataTask m){
    }

    /**
     * Items must be WelbeRixItem, or the cast throws. Larger lastReadTime sorts first, and equal
     * times compare as 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        WelbeRixItem detail = (WelbeRixItem) o1;
        WelbeRixItem detail2 = (WelbeRixItem) o2;
        if (detail.lastReadTime > detail2.lastReadTime) {
            return -1;
        }
        return detail.lastReadTime < detail2.lastReadTime ? 1 : 0;
    }
}
