package mirevel;

/**
 * AdStateManager.isActive treats the first three values as active.
 */
public enum AdState {
    AD_PREPARE,   // 待命
    AD_SHOW,      // 展示中
    AD_FREEZE,    // 冻结
    AD_REMOVE,    // 移除
    AD_VIP_REMOVE // VIP移除
}
