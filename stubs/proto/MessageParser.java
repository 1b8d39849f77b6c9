// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package proto;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses one message type: each subclass builds its message from a reader.
 */
public abstract class MessageParser extends rx.c_2 {

    public abstract Object parse(InputReader input, ExtensionLookup extensionRegistry);

    /**
     * Reads one whole message from the stream.
     */
    public Object parse(InputStream inputStream) throws IOException {
        return parse(new InputReader(inputStream), new ExtensionLookup());
    }

    @Override
    public Object b(InputStream inputStream) throws IOException {
        return parse(inputStream);
    }
}
