/*
 * Declares one applyOptions hook that receives a context and a builder object.
 */
package app.glide2;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyGlideModule {
  void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.a_2 builder);
}
