// Stand-in for the host's plugin framework (not served): told about a plugin load it asked for.
package plugin;

public interface PluginLoadListener {
}
