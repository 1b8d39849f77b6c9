package hvad;

/**
 * Callback handed to the horizontal-video ad player together with its stat info.
 */
public interface PlayerCallback {
}
