package app.reader.menu;

/**
 * Posted by the page's info painter: attaches the reading-time bar's bottom view while the page
 * shows a known reading position.
 */
public class MergeRange implements Runnable {
    public final ReadingTimeBar bar;
    public final boolean interact;

    public MergeRange(ReadingTimeBar bar, boolean interact) {
        this.bar = bar;
        this.interact = interact;
    }

    @Override
    public void run() {
        if (interact && bar != null) {
            bar.attachBottomView();
        }
    }
}
