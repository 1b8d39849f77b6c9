/*
 * Declares no members of its own and drops the owner argument it receives.
 */
package app.ad.player;

import hvad.PlayerCallback;

public class PlayerStopCallback implements PlayerCallback {

    public PlayerStopCallback(VelroRaVvManager owner) {
    }
}
