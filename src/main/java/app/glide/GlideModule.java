/*
 * Two hooks: one adjusts GlideBuilder options, the other registers components in a
 * ComponentRegistry, each given a Context.
 */
package app.glide;

import android.content.Context;

import com.torrino.bumptech.glide.GlideBuilder;

import registry.ComponentRegistry;

public interface GlideModule {
    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, ComponentRegistry registry);
}
