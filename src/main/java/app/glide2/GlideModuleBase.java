/*
 * Adds a no-op applyOptions for LegacyGlideModule to the adapter's no-op registerComponents, and
 * isEnabled always returns true unless overridden.
 */
package app.glide2;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class GlideModuleBase extends GlideModuleAdapter implements LegacyGlideModule {
  @Override
  public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.a_2 builder) {
    // No-op by default.
  }

  public boolean isEnabled() {
    return true;
  }
}
