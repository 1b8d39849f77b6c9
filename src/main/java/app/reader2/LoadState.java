package app.reader2;

/**
 * Loading stages, from empty through preparing to ready.
 */
public enum LoadState {
    empty,
    preparing,
    ready;

    LoadState() {
    }
}
