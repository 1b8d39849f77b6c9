/*
 * Process-wide map from a model and offset to paragraph cursors, held weakly so they can still be
 * collected.
 */
package io;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public abstract class LayoutCache {
    public static final HashMap<TextModelKey, WeakReference<ParagraphCursor>> cache = new HashMap<>();

    public static synchronized void clear() {
        cache.clear();
    }

    public static synchronized void put(ZLTextModel model, int offset, ParagraphCursor pc) {
        // Once more than 20 entries exist, the whole map is dropped before adding, so it never
        // holds more than 21.
        if (cache.size() > 20) {
            cache.clear();
        }
        cache.put(new TextModelKey(model, offset), new WeakReference<>(pc));
    }
}
