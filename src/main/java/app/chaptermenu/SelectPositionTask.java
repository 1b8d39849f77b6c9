/*
 * Posted to the chapter list by refresh; when run, it selects the stored row on the owner's
 * current list view.
 */
package app.chaptermenu;

public class SelectPositionTask implements Runnable {
    public final ChapterMenuFragment owner;
    public final int position;
    public SelectPositionTask(final ChapterMenuFragment owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void run() {
        ChapterMenuFragment.getListView(owner).setSelection(position);
    }
}
