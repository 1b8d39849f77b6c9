// Stand-in for the image library's renamed HTTP URL fetcher.
package ad;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class g_2 implements c_2<InputStream> {
    private final gd.c_2 url;
    private HttpURLConnection connection;
    private InputStream stream;

    public g_2(gd.c_2 url) {
        this.url = url;
    }

    @Override
    public InputStream a() throws IOException {
        connection = (HttpURLConnection) url.toURL().openConnection();
        connection.setConnectTimeout(2500);
        connection.setReadTimeout(2500);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("Request failed " + code + ": " + url);
        }
        stream = connection.getInputStream();
        return stream;
    }

    @Override
    public void b() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
