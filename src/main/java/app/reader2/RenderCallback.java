/*
 * Callbacks through which render tasks report a drawn page or an out-of-memory failure.
 */
package app.reader2;

public interface RenderCallback {
    void onSuccess();

    void onFailure();
}
