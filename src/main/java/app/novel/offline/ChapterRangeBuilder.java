/*
 * Groups catalog items into ranges of contiguous content offsets. Each added item extends the last
 * range when it starts exactly one past that range's end; otherwise it opens a new range. Items
 * must arrive in offset order to merge.
 */
package app.novel.offline;

import app.chapter.CatalogItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ChapterRangeBuilder {

    public LinkedHashMap<String, PageSize> chaptersByName = new LinkedHashMap<>();
    public LinkedHashMap<String, PageSize> chaptersByIndex = new LinkedHashMap<>();
    public ArrayList<String> pendingNames = new ArrayList<>();
    public LinkedList<ChapterRange> rangeGroups = new LinkedList<>();

    /**
     * Example: last range 0–99, then an item 100–199 makes one range 0–199 holding both cids. A
     * following item starting at 250 opens a new range.
     */
    public final void addChapter(CatalogItem size) {
        if (!this.rangeGroups.isEmpty()) {
            ChapterRange last = this.rangeGroups.getLast();
            int pageindex = last.end + 1;
            if (pageindex == size.getContentOffsetStart()) {
                String cid = size.getCid();
                size.getContentOffsetStart();
                int contentoffsetend = size.getContentOffsetEnd();
                last.cidList.add(cid);
                last.end = contentoffsetend;
                return;
            }
        }
        this.startRange(size);
    }

    /**
     * A new range holds one cid and that item's start and end offsets.
     */
    public final void startRange(CatalogItem size) {
        ArrayList<String> cidlist = new ArrayList<String>();
        cidlist.add(size.getCid());
        ChapterRange range = new ChapterRange(cidlist, size.getContentOffsetStart(), size.getContentOffsetEnd());
        this.rangeGroups.add(range);
    }
}
