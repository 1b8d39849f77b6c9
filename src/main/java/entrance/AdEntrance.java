package entrance;

/**
 * Where an ad that leads into a book was shown.
 */
public enum AdEntrance {
    /** The book entrance under a bound ad. */
    ENTRANCE
}
