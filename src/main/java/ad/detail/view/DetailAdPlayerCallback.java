/*
 * Player callback that attachPlayer hands to the shared player; it keeps no reference to its
 * controller.
 */
package ad.detail.view;

import hvad.PlayerCallback;

public class DetailAdPlayerCallback implements PlayerCallback {

    public DetailAdPlayerCallback(DetailAdController controller) {
    }
}
