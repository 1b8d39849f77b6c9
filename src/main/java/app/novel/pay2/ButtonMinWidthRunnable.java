/*
 * Gives the panel's action button a minimum width equal to the summary view's width. That width is
 * 0 until the summary view has been laid out.
 */
package app.novel.pay2;

public class ButtonMinWidthRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public ButtonMinWidthRunnable(PayPreviewPanel payPreviewPanel) {
        this.panel = payPreviewPanel;
    }

    public void run() {
        PayPreviewPanel.getActionButton(this.panel).setMinimumWidth(PayPreviewPanel.getSummaryView(this.panel).getWidth());
    }
}
