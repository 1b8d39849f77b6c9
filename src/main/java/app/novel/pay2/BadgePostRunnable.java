package app.novel.pay2;

/**
 * Sets half-buy cell 1's tag icon minimum width to its tag text's current width.
 */
public class BadgePostRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public BadgePostRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.halfBuyCell1TagIcon.setMinimumWidth(panel.halfBuyCell1TagText.getWidth());
    }
}
