package bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.handler.TypedHandler;

/**
 * Tells the shelf tab that the read durations were uploaded.
 */
public class ReadFlowUploadAction implements TypedHandler {
    public final NovelBookShelfTab shelfTab;

    public ReadFlowUploadAction(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void handle(Object event) {
        this.shelfTab.reloadWelfareData();
    }
}
