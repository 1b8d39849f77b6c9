package app.novel.pay2;

/**
 * Sets half-buy cell 3's tag icon minimum width to its tag text's current width.
 */
public class PanelPostRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public PanelPostRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.halfBuyCell3TagIcon.setMinimumWidth(panel.halfBuyCell3TagText.getWidth());
    }
}
