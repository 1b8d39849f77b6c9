/*
 * Runnable that gives the getAccountTitle view a minimum width equal to the getAccountInfoView
 * view's current width, which is 0 before layout.
 */
package app.novel.pay2;

public class TitleMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public TitleMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getAccountTitle(popup).setMinimumWidth(PayPreviewPanel.getAccountInfoView(popup).getWidth());
    }
}
