// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

/**
 * Parses messages of one type (protobuf's Parser).
 */
public interface o_2<T> {
}
