/*
 * Wraps another Uri loader: for each request it first asks that loader for its result with the
 * same size, then combines it with the context, the Uri and the size in an i.
 */
package imageloader;

import ad.i;

import android.content.Context;
import android.net.Uri;

import gd.k_2;

import java.io.InputStream;

public class UriStreamLoader implements k_2<Uri, InputStream> {
    public final Context context;
    public final k_2<Uri, InputStream> urlLoader;

    public UriStreamLoader(Context context, k_2<Uri, InputStream> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public ad.c_2<InputStream> a(Uri model, int width, int height) {
        ad.c_2<InputStream> urlFetcher = urlLoader.a(model, width, height);
        return new i(context, model, urlFetcher, width, height);
    }
}
