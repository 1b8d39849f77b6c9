/*
 * Turns a byte-array model into a b_2 built from those bytes and this loader's suffix; width and
 * height are not used. The nested factory returns a fresh loader with an empty suffix on each d
 * call, ignoring its context and GenericLoaderFactory, and its c method does nothing.
 */
package imageloader;

import ad.b_2;

import android.content.Context;

import com.torrino.bumptech.glide.load.model.GenericLoaderFactory;

import gd.k_2;
import gd.l_2;

import java.io.InputStream;

public class ByteArrayStreamLoader implements StreamLoader<byte[]> {

    /**
     * Fixed per instance and passed to every b_2 this loader creates.
     */
    public final String suffix;

    public ByteArrayStreamLoader() {
        this("");
    }

    @Deprecated
    public ByteArrayStreamLoader(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public ad.c_2<InputStream> a(byte[] model, int width, int height) {
        return new b_2(model, suffix);
    }

    public static class ByteArrayStreamLoaderFactory implements l_2<byte[], InputStream> {

        @Override
        public k_2<byte[], InputStream> d(Context context, GenericLoaderFactory factory) {
            return new ByteArrayStreamLoader();
        }

        @Override
        public void c() {

        }
    }
}
