package app.glide2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * GlideModuleAdapter supplies an empty implementation for modules that register nothing.
 */
@Deprecated
public interface GlideModule {
  /**
   * Registers components with the given {@link Registry}.
   */
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
