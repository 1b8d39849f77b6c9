// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

import java.nio.charset.StandardCharsets;

import proto.LazyText;

/**
 * Immutable bytes of a text field (protobuf's ByteString).
 */
public class d_2 extends LazyText {

    public d_2(byte[] bytes) {
        super(bytes);
    }

    /**
     * The UTF-8 bytes of a string.
     */
    public static d_2 a(String text) {
        return new d_2(text.getBytes(StandardCharsets.UTF_8));
    }
}
