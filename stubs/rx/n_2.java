// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

/**
 * What every message and builder is (protobuf's MessageLiteOrBuilder).
 */
public interface n_2 {
}
