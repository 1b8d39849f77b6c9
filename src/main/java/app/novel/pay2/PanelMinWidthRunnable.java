/*
 * Sets the first multi-buy cell's tag icon minimum width to its tag text's width, which is 0 until
 * that text is laid out.
 */
package app.novel.pay2;

public class PanelMinWidthRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public PanelMinWidthRunnable(PayPreviewPanel payPreviewPanel) {
        this.panel = payPreviewPanel;
    }

    public void run() {
        PayPreviewPanel.getMutiCell1TagIcon(this.panel).setMinimumWidth(PayPreviewPanel.getMutiCell1TagText(this.panel).getWidth());
    }
}
