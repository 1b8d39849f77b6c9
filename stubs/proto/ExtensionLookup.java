// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package proto;

/**
 * The extension registry the message parsers are given; the catalog messages have no extensions.
 */
public class ExtensionLookup extends rx.g_2 {
}
