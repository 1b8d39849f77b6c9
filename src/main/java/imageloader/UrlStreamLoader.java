/*
 * Handles URL models by extending q_2 around a loader for gd.c_2 models.
 */
package imageloader;

import android.content.Context;

import com.torrino.bumptech.glide.load.model.GenericLoaderFactory;

import gd.k_2;
import gd.l_2;
import gd.q_2;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader extends q_2<InputStream> {

    public UrlStreamLoader(k_2<gd.c_2, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    public static class UrlStreamLoaderFactory implements l_2<URL,InputStream>{

        @Override
        public k_2<URL, InputStream> d(Context context, GenericLoaderFactory factory) {
            // Each d call fetches the gd.c_2 to InputStream loader from the GenericLoaderFactory
            // it is given.
            return new UrlStreamLoader(factory.a(gd.c_2.class, InputStream.class));
        }

        @Override
        public void c() {

        }
    }

}
