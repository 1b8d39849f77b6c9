// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package u141d.u141d.u37a.u2d1.u640;

/**
 * A message could not be parsed (protobuf's invalid-protocol-buffer error).
 */
public class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }
}
