/*
 * Start and end hooks, called by AnimationCallbackAdapter when its Animator starts and ends.
 */
package app.ui.util;

public interface AnimationCallback {
    void onStart();
    void onEnd();
}
