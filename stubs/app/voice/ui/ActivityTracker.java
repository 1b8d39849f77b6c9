// Stands in for the outside voice-ad SDK (com.xlx.speech): closes every open page of the SDK.
package app.voice.ui;

import util.AdFlowManager;

public class ActivityTracker {
    public static class Holder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }

    public void exitAll() {
        AdFlowManager.Holder.INSTANCE.closeAll();
    }
}
