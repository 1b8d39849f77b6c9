/*
 * Sets the discount description at one index to be at least as wide as the bean view at the same
 * index, so the two line up. It should run after layout, because getWidth is 0 until then.
 */
package app.novel.pay2;

public class IndexedWidthRunnable implements Runnable {
    @Override
    public void run() {
        PayPreviewPanel.getDiscountLineDescs(panel)[index].setMinimumWidth(PayPreviewPanel.getDiscountLineBeans(panel)[index].getWidth());
    }
    public IndexedWidthRunnable(PayPreviewPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }
    
    public final PayPreviewPanel panel;
    /**
     * Must be a valid position in both the descs and beans arrays, or run throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int index;
}
