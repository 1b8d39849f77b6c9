/*
 * Runnable that gives the getMutiCell2TagIcon view a minimum width equal to the
 * getMutiCell2TagText view's current width, which is 0 before layout.
 */
package app.novel.pay2;

public class ButtonMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public ButtonMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getMutiCell2TagIcon(popup).setMinimumWidth(PayPreviewPanel.getMutiCell2TagText(popup).getWidth());
    }
}
