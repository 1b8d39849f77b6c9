package types;

/**
 * How a load task may use the network when it is queued.
 */
public enum NetworkState {
    ONLINE,
    ONLINEIMMEDIATELY,
    OFFLINE,
    OFFLINEIMMEDIATELY,
    LAST_PAGE_DATA
}
