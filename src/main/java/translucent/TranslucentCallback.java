package translucent;

/**
 * Told the outcome of turning an activity translucent.
 */
public interface TranslucentCallback {
}
