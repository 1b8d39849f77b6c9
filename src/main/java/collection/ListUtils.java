package collection;

import java.util.List;

public class ListUtils {
    /**
     * The element n places from the end (1 is the last); null when the list is shorter.
     */
    public static Object getFromEnd(List<?> list, int n) {
        if (list == null || n < 1 || n > list.size()) {
            return null;
        }
        return list.get(list.size() - n);
    }
}
