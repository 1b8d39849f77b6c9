/*
 * Posted by AdInsertCallback. It inserts the operation banner page only when position 0 accepts an
 * insert and the book's pirated-website read flag is false.
 */
package app.ixletia.listener;

import state.ReadingState;

public class PiratedReadRunnable implements Runnable {
    public final AdInsertCallback parent;

    public PiratedReadRunnable(AdInsertCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // ReadingState's book must be non-null here, because it is dereferenced without a check.
        if (parent.adapter.canInsertAt(0) && !ReadingState.getInstance().book.getPiratedWebsiteReadExp()) {
            parent.adapter.insertOperateBannerPage();
        }
    }
}
