/*
 * Long-click listener that sets the static ChangePageMenuView.y flag and posts the given Runnable
 * to the view returned by m, if that view is not null.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class PageMenuLongClickListener implements View.OnLongClickListener {
    public final Runnable action;
    public final ChangePageMenuView pageMenuView;

    public PageMenuLongClickListener(ChangePageMenuView changePageMenuView, Runnable runnable) {
        this.pageMenuView = changePageMenuView;
        this.action = runnable;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        ChangePageMenuView.y = true;
        if (ChangePageMenuView.m(this.pageMenuView) != null) {
            ChangePageMenuView.m(this.pageMenuView).post(this.action);
        }
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
