/*
 * Runnable that keeps a controller, an ad item and a view from construction and, when run, hands
 * all three to AdViewController.startBind, which calls bindAndPlay on that controller.
 */
package ad.detail.view;

import app.chapter.AdItem;

public class AdBindTask implements Runnable {
    public final AdViewController adController;
    public final AdItem adModel;
    public final android.view.View adView;

    public AdBindTask(AdViewController controller,
                      AdItem adItem,
                      android.view.View view) {
        this.adController = controller;
        this.adModel = adItem;
        this.adView = view;
    }

    @Override
    public void run() {
        AdViewController.startBind(adController, adModel, adView);
    }
}
