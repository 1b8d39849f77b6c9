// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package proto;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * The raw bytes of a text field, turned into a String when first read (protobuf's ByteString).
 */
public class LazyText {
    public final byte[] bytes;

    public LazyText(byte[] bytes) {
        this.bytes = bytes;
    }

    public String toUtf8String() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean isValidUtf8() {
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
