package app.novel.pay2;

/**
 * Asks the panel's callback to refresh, skipping silently when none is set.
 */
public class PanelRefreshRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public PanelRefreshRunnable(PayPreviewPanel payPreviewPanel) {
        this.panel = payPreviewPanel;
    }

    public void run() {
        if(PayPreviewPanel.getCallback(this.panel) != null){
            PayPreviewPanel.getCallback(this.panel).refresh();
        }
    }
}
