/*
 * Implements GlideModule with an empty registerComponents, so subclasses override it only when
 * they register components; GlideModuleBase builds on this.
 */
package app.glide2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideModuleAdapter implements GlideModule {
  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // No-op by default.
  }
}
