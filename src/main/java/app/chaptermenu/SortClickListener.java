/*
 * On tap, flips the chapter list's sort flag for the adapter and the fragment and redraws the
 * list. The header icon is then updated; nothing happens while there is no adapter.
 */
package app.chaptermenu;

import android.view.View;

import app.tabview.TabItem;

public class SortClickListener implements View.OnClickListener {
    public final ChapterMenuFragment owner;
    public final TabItem item;
    public SortClickListener(final ChapterMenuFragment owner, final TabItem item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onClick(final View v) {
        if (ChapterMenuFragment.getAdapter(owner) != null) {
            ChapterMenuFragment.getAdapter(owner).h(!ChapterMenuFragment.isAscending(owner));
            ChapterMenuFragment.getAdapter(owner).notifyDataSetChanged();
            // Flipped after the adapter call, so the adapter and the fragment both get the same
            // new value.
            ChapterMenuFragment.setAscending(owner, !ChapterMenuFragment.isAscending(owner));
            ChapterMenuFragment.refreshSortHeader(owner, item);
        }
    }
}
