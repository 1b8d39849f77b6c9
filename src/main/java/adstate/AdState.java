package adstate;

/**
 * State of the shelf's ad slot: shown, removed by the user, or frozen while the shelf is edited.
 */
public enum AdState {
    AD_SHOW,
    AD_REMOVE,
    AD_FREEZE
}
