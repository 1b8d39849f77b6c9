package app.plugin;

/**
 * An event the reader hands to its plugins; a plugin's handleEvent says whether it took it.
 */
public class PluginEvent {
}
