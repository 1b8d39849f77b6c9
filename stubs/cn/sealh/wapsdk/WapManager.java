// Stand-in for the wap reading-task SDK's WapManager: keeps the last state it was told.
package cn.sealh.wapsdk;

public class WapManager {
    private static final WapManager INSTANCE = new WapManager();

    public int lastState;

    public static WapManager getInstance() {
        return INSTANCE;
    }

    public void notifyState(int state) {
        lastState = state;
    }
}
