package app.novel.pay2;

/**
 * Sets the selected chapter count's tag icon minimum width to its tag text's current width.
 */
public class SelectedTagWidthRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public SelectedTagWidthRunnable(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    @Override
    public void run() {
        panel.selectedTagIcon.setMinimumWidth(panel.selectedTagText.getWidth());
    }
}
