/*
 * Runnable that gives the getFooterView view a minimum width equal to the getFooterSource view's
 * current width, which is 0 before layout.
 */
package app.novel.pay2;

public class FooterMinWidthTask implements Runnable {
    public final PayPreviewPanel popup;

    public FooterMinWidthTask(PayPreviewPanel instance) {
        popup = instance;
    }

    @Override
    public void run() {
        PayPreviewPanel.getFooterView(popup).setMinimumWidth(PayPreviewPanel.getFooterSource(popup).getWidth());
    }
}
