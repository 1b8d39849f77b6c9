// Stand-in for the image library's renamed Uri fetcher: web URIs go to the URL fetcher, others are
// opened through the content resolver.
package ad;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class i implements c_2<InputStream> {
    private final Context context;
    private final Uri uri;
    private final c_2<InputStream> urlFetcher;
    private InputStream stream;

    public i(Context context, Uri uri, c_2<InputStream> urlFetcher, int width, int height) {
        this.context = context;
        this.uri = uri;
        this.urlFetcher = urlFetcher;
    }

    @Override
    public InputStream a() throws Exception {
        String scheme = uri.getScheme();
        if (("http".equals(scheme) || "https".equals(scheme)) && urlFetcher != null) {
            return urlFetcher.a();
        }
        stream = context.getContentResolver().openInputStream(uri);
        return stream;
    }

    @Override
    public void b() {
        if (urlFetcher != null) {
            urlFetcher.b();
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
