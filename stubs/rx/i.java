// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the messages (protobuf's GeneratedMessageLite): a() is isInitialized, c() the
 * serialized size, b(output) writes the fields.
 */
public abstract class i implements n_2 {

    public i() {
    }

    public i(h_2 builder) {
    }

    public abstract boolean a();

    public abstract int c();

    public abstract void b(f_2 output) throws IOException;

    /**
     * Writes the whole message to a stream.
     */
    public void writeTo(OutputStream outputStream) throws IOException {
        f_2 output = new f_2(outputStream);
        b(output);
        output.flush();
    }
}
