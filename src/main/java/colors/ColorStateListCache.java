/*
 * Caches color state lists per context and resource id. Contexts are held as weak keys, so a
 * context's entries go when the context is collected. Each entry remembers the configuration it
 * was stored under, and a lookup returns it only while the context's current configuration still
 * equals that one. Every read and write of the map happens under cacheLock.
 */
package colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

import drawables.DrawableManager;

/**
 * Helper class for caching ColorStateList resources.
 */
@SuppressLint("RestrictedAPI")
public abstract class ColorStateListCache {

    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
    public static final WeakHashMap<Context, SparseArray<CachedColorStateList>>
            contextCache = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    /**
     * Returns null in three cases: the context has no entries, the id is not cached, or the
     * entry's configuration no longer matches. In the last case the stale entry is also removed,
     * so the next call simply misses without comparing again.
     */
    public static ColorStateList getCachedColorStateList(Context context,
                                                         int resId) {
        synchronized (cacheLock) {
            SparseArray<CachedColorStateList> entries = contextCache.get(context);
            if (entries != null && entries.size() > 0) {
                CachedColorStateList cachedColorStateList = entries.get(resId);
                if (cachedColorStateList != null) {
                    if (cachedColorStateList.configuration.equals(context.getResources().getConfiguration())) {
                        return cachedColorStateList.colorStateList;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates the context's sparse array on first use. append stores the list under colorRes and
     * replaces any entry already there for that id. It records the configuration object the
     * resources return at that moment.
     */
    public static void cacheColorStateList(Context context,
                                           int colorRes,
                                           ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray<CachedColorStateList> colorStateLists = contextCache.get(context);
            if (colorStateLists == null) {
                colorStateLists = new SparseArray<>();
                contextCache.put(context, colorStateLists);
            }
            colorStateLists.append(colorRes, new CachedColorStateList(colorStateList, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable resolveDrawable(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId);
    }
}
