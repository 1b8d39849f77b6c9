// Stand-in for the image library's renamed byte-array fetcher.
package ad;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class b_2 implements c_2<InputStream> {
    private final byte[] bytes;
    private final String id;

    public b_2(byte[] bytes, String id) {
        this.bytes = bytes;
        this.id = id;
    }

    @Override
    public InputStream a() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void b() {
    }
}
