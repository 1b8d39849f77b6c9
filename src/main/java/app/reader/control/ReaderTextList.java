/*
 * Stores the given list as items by reference; chapterDownloader is not stored.
 */
package app.reader.control;

import java.util.ArrayList;

public class ReaderTextList {

    public ArrayList<String> items;

    public ReaderTextList(ChapterDownloader chapterDownloader, ArrayList arrayList) {

        this.items = arrayList;
    }
}
