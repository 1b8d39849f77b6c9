package app.novel.pay2;

/**
 * Sets half-buy cell 2's tag icon minimum width to its tag text's current width.
 */
public class ButtonPostRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public ButtonPostRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.halfBuyCell2TagIcon.setMinimumWidth(panel.halfBuyCell2TagText.getWidth());
    }
}
