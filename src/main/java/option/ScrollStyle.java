package option;

/**
 * How the reader turns pages: no animation, shift, curl or continuous scroll.
 */
public enum ScrollStyle {
    none,
    shift,
    curl,
    scroll
}
