package app.ad.player;

public class PlayerStopCallback implements PlayerCallback {

    /**
     * The owner is not stored; this callback carries no state.
     */
    public PlayerStopCallback(VelroRaVvManager owner) {
    }
}
