package shelftask;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import home.HomeEvent;
import novel.shelf.NovelStatUtils;

/**
 * The empty shelf's "female" button: opens the book store on its page.
 */
public class ShelfFemaleClick implements View.OnClickListener {
    public final NovelBookShelfTab shelfTab;

    public ShelfFemaleClick(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.dispatchHomeEventOf(this.shelfTab, new HomeEvent("book_store", 1002));
        NovelStatUtils.sendComeFromStat780(NovelBookShelfTab.getReportPageOf(this.shelfTab), "click", "shelf", "nobook_female", null, null, null);
    }
}
