/*
 * Runnable that calls DetailAdController.attachPlayerFor again for the stored controller and ad
 * item. It gets the view through DetailAdController.getRootView only when run, so the root view
 * current at that moment is used.
 */
package ad.detail.view;

import app.chapter.AdItem;

public class PlayerRetryTask implements Runnable {
    public final DetailAdController playerController;
    public final AdItem playerModel;

    public PlayerRetryTask(DetailAdController controller,
                           AdItem adItem) {
        this.playerController = controller;
        this.playerModel = adItem;
    }

    @Override
    public void run() {
        DetailAdController controller = this.playerController;
        DetailAdController.attachPlayerFor(
                controller, playerModel, DetailAdController.getRootView(controller));
    }
}
