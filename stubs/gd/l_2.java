// Stand-in for the image library's renamed ModelLoaderFactory: d builds the loader, c tears down.
package gd;

import android.content.Context;

import com.torrino.bumptech.glide.load.model.GenericLoaderFactory;

public interface l_2<T, Y> {
    k_2<T, Y> d(Context context, GenericLoaderFactory factory);

    void c();
}
