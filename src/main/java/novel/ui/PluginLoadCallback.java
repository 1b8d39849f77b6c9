/*
 * Plugin-load listener that keeps a reference to the NovelJsBridge that requested the load; it
 * declares no other members.
 */
package novel.ui;

public class PluginLoadCallback implements plugin.PluginLoadListener {

    public final NovelJsBridge bridge;

    public PluginLoadCallback(NovelJsBridge owner) {
        this.bridge = owner;
    }
}
