package adlog;

/**
 * What the user did with an ad.
 */
public enum AdAction {
    SHOW, CLICK, CLOSE
}
