/*
 * Shows the outcome of a shelf update check as a task step, taking the update count from the first
 * task parameter. It refreshes the tab's state and result hint. For the tab at index 2 it keeps a
 * pending hint: the hint is stored when updates arrive while the tab is not selected, then toasted
 * and cleared once the tab is selected.
 */
package novel.bookshelf.tasks;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import app.ui.util.ToastUtils;
import novel.ui.NovelLogger;
import app.novel.tab.TabManager;
import task.TaskContext;
import task.ShelfTaskStep;
import util.StringUtils;

public class UpdateCountTask extends ShelfTaskStep {
    public final NovelBookShelfTab shelfTab;

    public UpdateCountTask(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public TaskContext execute(TaskContext task) {
        Object[] params = task.getParams();
        try {
            // A missing, null or non-Integer first parameter throws here, and the catch below only
            // logs it, so every UI update is skipped.
            int updateCount = ((Integer) params[0]).intValue();
            NovelBookShelfTab.updateRefreshStateOf(this.shelfTab);
            NovelLogger.debug("NovelBookShelfTab", new StringBuilder()
                    .append("PageSource=").append(this.shelfTab.getIndex())
                    .append(",updateCount=").append(updateCount)
                    .append(",isCurrent=").append(NovelBookShelfTab.isTabSelected)
                    .append(",DisplayTip=").append(NovelBookShelfTab.getPendingFromOf(this.shelfTab)).toString());
            if (this.shelfTab.getIndex() == 2 && NovelBookShelfTab.isTabSelected) {
                // For example, updates found while the tab is unselected store the hint. A later
                // run while selected with a count of 0 toasts that stored hint before clearing it.
                if (updateCount == 0 && !TextUtils.isEmpty(NovelBookShelfTab.getPendingFromOf(this.shelfTab))) {
                    ToastUtils.makeText(NovelBookShelfTab.getContextOf(this.shelfTab),
                            NovelBookShelfTab.getPendingFromOf(this.shelfTab)).show(false);
                }
                NovelBookShelfTab.setPendingFromOf(this.shelfTab, null);
            }
            NovelBookShelfTab.showRefreshResultOf(this.shelfTab, true,
                    NovelBookShelfTab.getUpdateHintOf(this.shelfTab, updateCount));
            if (this.shelfTab.getIndex() == 2 && updateCount > 0 && !NovelBookShelfTab.isTabSelected) {
                TabManager.getInstance().reportTabEvent("1", 0);
                NovelBookShelfTab.setPendingFromOf(this.shelfTab, NovelBookShelfTab.getUpdateHintOf(this.shelfTab, updateCount));
            }
        } catch (Exception e) {
            NovelLogger.error("NovelBookShelfTab", StringUtils.newBuilder("get task params error").append(e.getMessage()).toString());
        }
        // Returns null rather than the task context.
        return null;
    }
}
