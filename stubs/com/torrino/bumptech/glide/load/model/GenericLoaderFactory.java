// Stand-in for the image library's (repackaged) GenericLoaderFactory: the registered loader
// factories by model and data class; a builds the loader for a pair.
package com.torrino.bumptech.glide.load.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import gd.k_2;
import gd.l_2;

public class GenericLoaderFactory {
    private final Context context;
    private final Map<String, l_2<?, ?>> factories = new HashMap<>();

    public GenericLoaderFactory(Context context) {
        this.context = context;
    }

    public synchronized <T, Y> void register(Class<T> modelClass, Class<Y> dataClass, l_2<T, Y> factory) {
        factories.put(modelClass.getName() + "->" + dataClass.getName(), factory);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, Y> k_2<T, Y> a(Class<T> modelClass, Class<Y> dataClass) {
        l_2<T, Y> factory = (l_2<T, Y>) factories.get(modelClass.getName() + "->" + dataClass.getName());
        return factory != null ? factory.d(context, this) : null;
    }
}
