package app.novel.pay2;

/**
 * Sets half-buy cell 4's tag icon minimum width to its tag text's current width.
 */
public class HeaderPostRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public HeaderPostRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.halfBuyCell4TagIcon.setMinimumWidth(panel.halfBuyCell4TagText.getWidth());
    }
}
