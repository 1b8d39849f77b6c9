// Stand-in for the image library's renamed GlideUrl: an image URL used as a model and cache key.
package gd;

import java.net.MalformedURLException;
import java.net.URL;

public class c_2 {
    private final String url;

    public c_2(String url) {
        this.url = url;
    }

    public c_2(URL url) {
        this.url = url.toString();
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && url.equals(((c_2) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
