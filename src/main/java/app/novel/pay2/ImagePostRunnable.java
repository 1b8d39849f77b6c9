package app.novel.pay2;

/**
 * Sets half-buy cell 0's tag icon minimum width to its tag text's current width.
 */
public class ImagePostRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public ImagePostRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.halfBuyCell0TagIcon.setMinimumWidth(panel.halfBuyCell0TagText.getWidth());
    }
}
