package position;

/**
 * Which page of the reader a position refers to.
 */
public enum PageIndexType {
    previous,
    current,
    next
}
