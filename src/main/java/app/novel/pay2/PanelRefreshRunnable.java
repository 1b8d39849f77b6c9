package app.novel.pay2;

/**
 * Closes the panel's popup once the exit animations are done, skipping silently when none is set.
 */
public class PanelRefreshRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public PanelRefreshRunnable(PayPreviewPanel payPreviewPanel) {
        this.panel = payPreviewPanel;
    }

    public void run() {
        if(PayPreviewPanel.getPopup(this.panel) != null){
            PayPreviewPanel.getPopup(this.panel).dismissSuper();
        }
    }
}
