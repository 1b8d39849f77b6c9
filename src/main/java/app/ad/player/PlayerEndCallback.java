package app.ad.player;

public class PlayerEndCallback implements PlayerCallback {

    /**
     * The owner is not stored; this callback carries no state.
     */
    public PlayerEndCallback(VelroRaVvManager owner) {
    }
}
