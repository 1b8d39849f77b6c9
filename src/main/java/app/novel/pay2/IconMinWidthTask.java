/*
 * Runnable that gives the getIconView view a minimum width equal to the getIconSource view's
 * current width, which is 0 before layout.
 */
package app.novel.pay2;

public class IconMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public IconMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getIconView(popup).setMinimumWidth(PayPreviewPanel.getIconSource(popup).getWidth());
    }
}
