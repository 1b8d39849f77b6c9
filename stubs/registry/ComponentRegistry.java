// Stand-in for the image library's renamed component Registry, which modules are handed to add
// loaders to; nothing is registered through it in this program.
package registry;

public class ComponentRegistry {
}
