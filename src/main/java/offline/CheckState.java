package offline;

/**
 * Check state of a row of the chapter download list: selected, not selected, partly selected (a
 * group), not selectable, or already downloaded.
 */
public enum CheckState {
    STATUS_YES_CHECK,
    STATUS_NO_CHECK,
    STATUS_PART_CHECK,
    STATUS_CANT_NOT_CHECK,
    STATUS_DOWNLOADED
}
