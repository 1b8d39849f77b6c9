/*
 * Turns a gd.c_2 model into a g_2, optionally routing the model through a shared j_2 first. With a
 * j_2 present, a is called with the model and 0, 0; a null result leads to b storing the model
 * against itself, and a non-null result replaces the model before the g_2 is built.
 */
package imageloader;

import ad.g_2;

import android.content.Context;

import com.torrino.bumptech.glide.load.model.GenericLoaderFactory;

import gd.j_2;
import gd.k_2;
import gd.l_2;

import java.io.InputStream;

public class GlideUrlLoader implements k_2<gd.c_2, InputStream> {
    public final j_2<gd.c_2, gd.c_2> modelCache;

    public GlideUrlLoader() {
        // With no j_2 the model goes to g_2 unchanged.
        this(null);
    }

    public GlideUrlLoader(j_2<gd.c_2, gd.c_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ad.c_2<InputStream> a(gd.c_2 model, int width, int height) {
        j_2<gd.c_2, gd.c_2> cache;
        gd.c_2 url = null;
        if ((cache = modelCache) != null){
            // The requested width and height are not used; both calls pass 0, 0.
            url = cache.a(model, 0, 0);
            if (url == null) {
                this.modelCache.b(model, 0, 0, model);
            }else {
                model = url;
            }
        }
        return new g_2(model);
    }

    public static class GlideUrlLoaderFactory implements l_2<gd.c_2, InputStream>{

        /**
         * One j_2, constructed with 500, belongs to each factory and is shared by every loader its
         * d returns.
         */
        public final j_2<gd.c_2, gd.c_2> modelCache = new j_2<>(500);

        @Override
        public k_2<gd.c_2, InputStream> d(Context context, GenericLoaderFactory factory) {
            return new GlideUrlLoader(modelCache);
        }

        @Override
        public void c() {

        }
    }
}
