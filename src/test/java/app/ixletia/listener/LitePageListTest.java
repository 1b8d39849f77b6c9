package app.ixletia.listener;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterExtraInfo;
import io.PageInfo;
import io.PageState;
import novel.lite.page.view.list.adapter.LiteReaderRcvAdapter;
import state.ReadingState;

/**
 * The lite reader's page list: where ad and recommend pages go between the chapter pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LitePageListTest {

    static PageInfo page(int chapter, PageState type) {
        PageInfo page = new PageInfo();
        page.chapterIndex = chapter;
        page.type = type;
        return page;
    }

    static List<String> types(LiteReaderRcvAdapter adapter) {
        List<String> result = new ArrayList<>();
        for (PageInfo item : adapter.items) {
            result.add(item.chapterIndex + ":" + item.type);
        }
        return result;
    }

    @Test
    public void recommendPageAfterEveryIntervalChapters() {
        LiteReaderRcvAdapter adapter = new LiteReaderRcvAdapter(RuntimeEnvironment.getApplication());
        for (int chapter = 0; chapter < 6; chapter++) {
            adapter.items.add(page(chapter, PageState.Ready));
        }
        adapter.recommendInterval = 2;

        new RecommendPageRunnable(adapter).run();

        assertEquals("[0:Ready, 1:Ready, 1:BOOKS_RECOMMEND, 2:Ready, 3:Ready, 3:BOOKS_RECOMMEND, 4:Ready, 5:Ready, 5:BOOKS_RECOMMEND]",
                types(adapter).toString());
    }

    @Test
    public void adPageStaysNextToItsChapterAdAndPageDropsNeighbourRecommends() {
        ChapterExtraInfo extra = new ChapterExtraInfo();
        extra.adInfo = new ChapterExtraInfo.AdPageInfo();
        extra.adInfo.chapterIndex = 1;
        ReadingState.getInstance().chapterExtra = extra;
        LiteReaderRcvAdapter adapter = new LiteReaderRcvAdapter(RuntimeEnvironment.getApplication());
        adapter.items.add(page(0, PageState.Ready));
        adapter.items.add(page(1, PageState.AD));
        adapter.items.add(page(1, PageState.Ready));
        adapter.items.add(page(1, PageState.Ready));

        // Asked for the end of the list, the chapter's second ad goes right after its full-page ad.
        new AddItemRunnable(adapter, page(1, PageState.AD), 4, false).run();
        assertEquals("[0:Ready, 1:AD, 1:AD, 1:Ready, 1:Ready]", types(adapter).toString());

        // A chapter page put between two recommend pages takes the place of the following one,
        // then of the one before it.
        adapter.items.clear();
        adapter.items.add(page(0, PageState.Ready));
        adapter.items.add(page(0, PageState.BOOKS_RECOMMEND));
        adapter.items.add(page(2, PageState.BOOKS_RECOMMEND));
        adapter.items.add(page(2, PageState.Ready));
        new AddItemRunnable(adapter, page(2, PageState.Ready), 2, true).run();
        assertEquals("[0:Ready, 2:Ready, 2:Ready]", types(adapter).toString());
        ReadingState.getInstance().chapterExtra = null;
    }
}
