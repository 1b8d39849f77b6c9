package app.novel.pay2;

/**
 * Sets half-buy cell 5's tag icon minimum width to its tag text's current width.
 */
public class CellPostRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public CellPostRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.halfBuyCell5TagIcon.setMinimumWidth(panel.halfBuyCell5TagText.getWidth());
    }
}
