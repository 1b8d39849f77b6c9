/*
 * Declares no members of its own; the constructor ignores its owner argument.
 */
package app.ad.player;

import hvad.PlayerCallback;

public class PlayerEndCallback implements PlayerCallback {

    public PlayerEndCallback(VelroRaVvManager owner) {
    }
}
