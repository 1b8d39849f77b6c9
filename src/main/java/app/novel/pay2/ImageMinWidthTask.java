/*
 * Runnable that gives the getMutiCell0TagIcon view a minimum width equal to the
 * getMutiCell0TagText view's current width, which is 0 before layout.
 */
package app.novel.pay2;

public class ImageMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public ImageMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getMutiCell0TagIcon(popup).setMinimumWidth(PayPreviewPanel.getMutiCell0TagText(popup).getWidth());
    }
}
