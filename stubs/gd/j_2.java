// Stand-in for the image library's renamed ModelCache: a bounded LRU map from (model, size) to a
// value; a = get, b = put.
package gd;

import java.util.LinkedHashMap;
import java.util.Map;

public class j_2<A, B> {
    private final Map<String, B> cache;

    public j_2(final int size) {
        cache = new LinkedHashMap<String, B>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, B> eldest) {
                return size() > size;
            }
        };
    }

    private static String key(Object model, int width, int height) {
        return model + "@" + width + "x" + height;
    }

    public synchronized B a(A model, int width, int height) {
        return cache.get(key(model, width, height));
    }

    public synchronized void b(A model, int width, int height, B value) {
        cache.put(key(model, width, height), value);
    }
}
