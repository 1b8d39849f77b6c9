/*
 * Rebuilds the menu bar display: it calls hideAll, then calls showAt with the value
 * ReaderMenuController.resolveState derives from the owner's current state.
 */
package app.reader.menu;

public class ReaderRefreshTask implements Runnable {

    public final ReaderMenuController owner;

    public ReaderRefreshTask(ReaderMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.menuBar.hideAll();
        owner.menuBar.showAt(
                ReaderMenuController.resolveState(owner, owner.state)
        );
    }
}
