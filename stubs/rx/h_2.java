// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

/**
 * Base of the message builders (protobuf's GeneratedMessageLite.Builder).
 */
public abstract class h_2 implements n_2 {
}
