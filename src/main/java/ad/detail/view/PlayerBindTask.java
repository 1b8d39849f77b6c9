/*
 * Runnable that keeps a DetailAdController, an ad item and a view from construction; running it
 * passes all three to DetailAdController.attachPlayerFor on whichever thread runs it.
 */
package ad.detail.view;

import app.chapter.AdItem;

public class PlayerBindTask implements Runnable {
    public final DetailAdController playerController;
    public final AdItem playerModel;
    public final android.view.View playerView;

    public PlayerBindTask(DetailAdController controller,
                          AdItem adItem,
                          android.view.View view) {
        this.playerController = controller;
        this.playerModel = adItem;
        this.playerView = view;
    }

    @Override
    public void run() {
        DetailAdController.attachPlayerFor(
                playerController, playerModel, playerView);

    }
}
