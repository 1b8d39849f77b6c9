/*
 * Compile-time constants for the plugin's name, its debug switch and its build type.
 */
package app.plugin.config;

/**
 * 插件配置
 */
public final class PluginConfig {
    public static final String PLUGIN_NAME = "dev.fluttercommunity.plus.device_info";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
