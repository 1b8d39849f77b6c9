/*
 * Runnable that gives the getContentView view a minimum width equal to the getContentSource view's
 * current width, which is 0 before layout.
 */
package app.novel.pay2;

public class ContentMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public ContentMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getContentView(popup).setMinimumWidth(PayPreviewPanel.getContentSource(popup).getWidth());
    }
}
