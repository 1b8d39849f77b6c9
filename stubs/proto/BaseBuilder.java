// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package proto;

/**
 * Base of a message's builder (protobuf's GeneratedMessageLite.Builder&lt;M, B&gt;).
 */
public abstract class BaseBuilder<M, B> extends rx.h_2 {
}
