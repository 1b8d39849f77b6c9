/*
 * Resets the owning controller's menu bar when run; the owner and its menuBar must be non-null.
 */
package app.reader.menu;

public class ReaderDisplayTask implements Runnable {

    public final ReaderMenuController owner;

    public ReaderDisplayTask(ReaderMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.menuBar.reset();
    }
}
