/*
 * Repeats automatic page turns: each run re-posts itself on the page menu's handler after the flip
 * interval, then flips once, so it loops until removed from that handler.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class AutoFlipTask implements Runnable {

    public final ChangePageMenuView pageMenu;

    public AutoFlipTask(ChangePageMenuView pageMenu) {
        this.pageMenu = pageMenu;
    }

    @Override
    public void run() {
        // 先安排下一次翻页，再执行本次翻页
        ChangePageMenuView.getHandler(pageMenu).postDelayed(
                this,
                ChangePageMenuView.getFlipInterval(pageMenu)
        );
        pageMenu.flip();
    }
}
