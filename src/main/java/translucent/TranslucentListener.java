package translucent;

/**
 * Told whether an activity became translucent.
 */
public interface TranslucentListener extends TranslucentCallback {
    void onTranslucentChanged(boolean translucent);
}
