// Stand-in for the ad SDK's shelf ad host (ad SDK, not served): it is handed the shelf's ad
// container and keeps it; no ad is put in it unless one was loaded.
package ad;

import android.view.ViewGroup;

public class AdContainerHost {
    public ViewGroup container;

    public void attachContainer(ViewGroup container) {
        this.container = container;
    }
}
