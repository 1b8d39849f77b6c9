/*
 * Runnable that gives the getMutiCell3TagIcon view a minimum width equal to the
 * getMutiCell3TagText view's current width, which is 0 before layout.
 */
package app.novel.pay2;

public class BadgeMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public BadgeMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getMutiCell3TagIcon(popup).setMinimumWidth(PayPreviewPanel.getMutiCell3TagText(popup).getWidth());
    }
}
