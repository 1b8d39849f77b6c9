package mirevel;

import java.util.Stack;

import novel.ui.NovelBaseItem;

/**
 * 广告状态管理器类，用于管理广告的状态。
 * <p>
 * 功能描述：
 * 该类提供了广告状态的管理功能，包括冻结、移除和VIP移除广告等操作。
 * <p>
 * 参数说明：
 * - adStack: 存储广告项的栈
 * - adState: 当前广告状态，初始为 AD_PREPARE
 * - enabled / suspended: 状态标志，初始分别为 true / false
 * - adContainer: 当前广告项
 * <p>
 * 注意事项：
 * - 共享实例通过 INSTANCE 获取
 */
public class AdStateManager {
    public static AdStateManager INSTANCE = new AdStateManager();
    public Stack<NovelBaseItem> adStack = new Stack<>();
    public AdState adState = AdState.AD_PREPARE;
    public boolean enabled = true;
    public boolean suspended = false;
    public NovelBaseItem adContainer;

    /**
     * 冻结广告
     * <p>
     * 功能描述：将广告状态设置为冻结状态，如果广告状态为VIP移除或移除状态则不执行操作。
     */
    public void freeze() {
        if (adState != AdState.AD_VIP_REMOVE && adState != AdState.AD_REMOVE) {
            adState = AdState.AD_FREEZE;
        }
    }

    /**
     * Removal overrides any state, and freeze() cannot undo it.
     */
    public void remove() {
        adState = AdState.AD_REMOVE;
    }

    /**
     * VIP removal also overrides any state, including a plain removal.
     */
    public void removeForVip() {
        adState = AdState.AD_VIP_REMOVE;
    }

    /**
     * Active means not removed, whether the ad is waiting, showing or frozen.
     */
    public boolean isActive() {
        return adState == AdState.AD_PREPARE || adState == AdState.AD_SHOW || adState == AdState.AD_FREEZE;
    }
}
