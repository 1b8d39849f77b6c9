/*
 * Runnable that gives the getMutiCell4TagIcon view a minimum width equal to the
 * getMutiCell4TagText view's current width, which is 0 before layout.
 */
package app.novel.pay2;

public class HeaderMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public HeaderMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getMutiCell4TagIcon(popup).setMinimumWidth(PayPreviewPanel.getMutiCell4TagText(popup).getWidth());
    }
}
