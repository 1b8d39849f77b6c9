package app.reader2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the scrolling page list to a chapter and position and shows it again.
 */
public class ShowListViewRunnable implements Runnable {
    public final ShiftPageViewController holder;
    public final int chapterIndex;
    public final String position;

    public ShowListViewRunnable(ShiftPageViewController holder, int chapterIndex, String position) {
        this.holder = holder;
        this.chapterIndex = chapterIndex;
        this.position = position;
    }

    @Override
    public void run() {
        holder.setPageInfo(chapterIndex, position);
        ViewGroup parent = ShiftPageViewController.getParentView(holder);
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
        }
    }
}
