// Stand-in for the lite reader activity (com.baidu.searchbox.reader.litereader.view.LiteReaderActivity,
// from the reader AAR): keeps the book_info it was opened with and the page it stands at.
package com.baidu.searchbox.reader.litereader.view;

import android.os.Bundle;

import app.book.BookInfo;
import base.core.ui.activity.ZLActivity;
import io.ReaderPageState;

public class LiteReaderActivity extends ZLActivity {
    public BookInfo bookInfo;
    public int currentPage = -1;
    public boolean menuShowing;
    public final ReaderPageState pageState = new ReaderPageState();
    public final AdHelper adHelper = new AdHelper();

    /** Holds the ad content of the chapter the lite reader shows. */
    public static class AdHelper {
        public String adData;
    }

    public static AdHelper getAdHelper(LiteReaderActivity activity) {
        return activity.adHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent() != null ? getIntent().getSerializableExtra("book_info") : null;
        if (extra instanceof BookInfo) {
            bookInfo = (BookInfo) extra;
            currentPage = bookInfo.chapterIndex;
        }
    }

    /** The page index the lite reader shows. */
    public int y1() {
        return currentPage;
    }

    public ReaderPageState getPageState() {
        return pageState;
    }

    /** The chapter the lite reader shows. */
    public int getCurrentChapterIndex() {
        return currentPage;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }
}
