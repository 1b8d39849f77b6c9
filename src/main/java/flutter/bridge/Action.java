/*
 * A single-method task whose run returns a boolean outcome.
 */
package flutter.bridge;

public interface Action {
    boolean run();
}
