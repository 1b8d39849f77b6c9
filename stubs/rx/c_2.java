// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the parsers (protobuf's AbstractParser): b reads one whole message from a stream.
 */
public abstract class c_2<T> implements o_2<T> {
    public abstract Object b(InputStream inputStream) throws IOException;
}
