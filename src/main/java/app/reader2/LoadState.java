package app.reader2;

/**
 * Loading stages, from empty through preparing to ready; a chapter load also ends in READY or one
 * of the FAILED_ states.
 */
public enum LoadState {
    empty,
    preparing,
    ready,
    PREPARING,
    READY,
    FAILED_NETWORK_DATA_ERROR,
    FAILED_NETWORK_SITE_ERROR,
    FAILED_LOGIN_ERROR,
    FAILED_PAY_ERROR,
    FAILED_INTRODUCE_ERROR;

    LoadState() {
    }
}
