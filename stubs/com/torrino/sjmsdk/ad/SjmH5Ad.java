// Stand-in for the SJM ad SDK's H5 content ad. Its task pages live on the SDK's server, which is not
// reachable here, so nothing opens and the listener hears nothing.
package com.torrino.sjmsdk.ad;

import android.app.Activity;

import com.torrino.sjmsdk.SjmH5ContentListener;
import com.torrino.sjmsdk.SjmUser;

public class SjmH5Ad {
    private final SjmUser user;
    private final SjmH5ContentListener listener;
    private final String posId;

    public SjmH5Ad(Activity activity, SjmUser user, SjmH5ContentListener listener, String posId) {
        this.user = user;
        this.listener = listener;
        this.posId = posId;
    }
}
