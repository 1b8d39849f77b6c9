/*
 * Sets the discount total description's minimum width to the total bean view's width so they line
 * up; before layout that width is 0.
 */
package app.novel.pay2;

public class WidthSyncRunnable implements Runnable {
    @Override
    public void run() {
        PayPreviewPanel.getDiscountSumDesc(panel).setMinimumWidth(PayPreviewPanel.getDiscountSumBean(panel).getWidth());
    }
    public WidthSyncRunnable(PayPreviewPanel panel) {
        this.panel = panel;
    }
    
    public final PayPreviewPanel panel;
}
