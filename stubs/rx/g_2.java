// Stand-in for the repackaged protobuf-lite 2.x runtime the catalog messages (AdResponseProto, AltMessage) are built on.
package rx;

/**
 * Extension registry (protobuf's ExtensionRegistryLite); the catalog messages have no extensions.
 */
public class g_2 {
}
