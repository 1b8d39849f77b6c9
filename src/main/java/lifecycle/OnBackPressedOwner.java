package lifecycle;

import arch.LifecycleOwner;

/**
 * An owner that provides an {@link OnBackPressedDispatcher} instance.
 */
public interface OnBackPressedOwner extends LifecycleOwner {
    /**
     * Returns the {@link OnBackPressedDispatcher} instance that responds to
     * {@link android.app.Activity#onBackPressed()}.
     *
     * @return The {@link OnBackPressedDispatcher} for this Activity.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
