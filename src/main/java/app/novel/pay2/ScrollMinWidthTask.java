/*
 * Runnable that gives the getScrollView view a minimum width equal to the getScrollSource view's
 * current width, which is 0 before layout.
 */
package app.novel.pay2;

public class ScrollMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public ScrollMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getScrollView(popup).setMinimumWidth(PayPreviewPanel.getScrollSource(popup).getWidth());
    }
}
