/*
 * Forwards reload-button taps to the owner's reloadListener, read on each tap, and ignores taps
 * while that listener is null.
 */
package app.chaptermenu;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final ChapterMenuFragment owner;
    public ReloadClickListener(final ChapterMenuFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final View v) {
        if (ChapterMenuFragment.getReloadListener(owner) != null) {
            ChapterMenuFragment.getReloadListener(owner).onClick(v);
        }
    }
}
