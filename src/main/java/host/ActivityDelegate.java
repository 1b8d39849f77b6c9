package host;

/**
 * Work handed to an activity runnable to carry out on the activity's behalf.
 */
public interface ActivityDelegate {
}
