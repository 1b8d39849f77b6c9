// Stands in for the outside voice-ad SDK (com.xlx.speech): ends the ad flow once the server confirmed the user quits.
package helper;

import util.AdFlowManager;

public class RewardHelper {
    public static class Holder {
        public static final RewardHelper INSTANCE = new RewardHelper();
    }

    public void onQuitConfirmed() {
        AdFlowManager.Holder.INSTANCE.closeAll();
    }
}
