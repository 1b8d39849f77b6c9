/*
 * Holds an ordered list of ReaderItem entries and finds positions in it by trimmed name, by
 * numeric id through binary search, or by the trailing number of an underscore-separated key.
 * indexOfKey feeds binarySearchById, which calls get and size; all three lock the same instance,
 * and Java monitors are reentrant, so these nested calls do not block.
 */
package app.novel.offline;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Chapter items, with room for 200 reserved up front; lookup and mutation are synchronized on this
 * list.
 */
public class ReaderItemList {
    public ArrayList<ReaderItem> items = new ArrayList<>(200);

    public synchronized int indexOfName(String name) {
        int size = size();
        for (int i = 0; i < size; i++) {
            ReaderItem item = this.items.get(i);
            // The item's name is trimmed and compared with the trimmed argument; a null or empty
            // argument is passed untrimmed, so null never matches and "" matches only a blank item
            // name.
            if (item != null && item.name.trim().equals(!TextUtils.isEmpty(name) ? name.trim() : name)) {
                return i;
            }
        }
        return -1;
    }

    // items are kept sorted by id
    public synchronized int binarySearchById(int id) {
        int size = size();
        int start = 0;
        int end = size - 1;
        while (start <= end) {
            int mid = (start + end) / 2;
            ReaderItem item = get(mid);
            if (item != null) {
                int midId = item.index;
                if (midId != id) {
                    if (id < midId) {
                        end = mid - 1;
                    } else {
                        start = mid + 1;
                    }
                } else {
                    return mid;
                }
            } else {
                // A null slot ends the search with -1 because its index cannot be compared.
                return -1;
            }
        }
        return -1;
    }

    public int indexOfKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        String[] strs = key.split("_");
        if (strs == null || strs.length <= 1) {
            return -1;
        }
        // For "book_12" the split gives ["book", "12"] and 12 is searched; a key without an
        // underscore returns -1, and a non-numeric tail is caught, also giving -1.
        String idStr = strs[strs.length - 1];
        int chapterIndex = -1;
        try {
            chapterIndex = binarySearchById(Integer.parseInt(idStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapterIndex;
    }

    /**
     * Synchronized, so it does not run concurrently with the synchronized readers.
     */
    public synchronized void clear() {
        ArrayList<ReaderItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    public synchronized void add(ReaderItem chapter) {
        this.items.add(chapter);
    }

    public synchronized int size() {
        return this.items.size();
    }

    public synchronized ReaderItem get(int index) {
        int size = size();
        if (index < 0 || index >= size) {
            return null;
        }
        return this.items.get(index);
    }
}
