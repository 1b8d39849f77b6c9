package novel.banner;

public class HideAdRunnable implements Runnable {
    public final AdViewProcessor host;

    public void run() {
        // It only hides the view when it is illegal; non-illegal views stay visible after a
        // failure.
        if (this.host.rootView == null || !AdViewProcessor.isIllegal(this.host)) {
            return;
        }
        this.host.rootView.setVisibility(8);
    }

    public HideAdRunnable(AdViewProcessor adViewProcessor) {
        this.host = adViewProcessor;
    }
}
