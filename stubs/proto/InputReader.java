// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package proto;

import java.io.InputStream;

/**
 * The wire-format reader the message parsers are given.
 */
public class InputReader extends rx.e_2 {
    public InputReader(InputStream in) {
        super(in);
    }
}
