// Stand-in for the Flutter engine's PlatformViewRegistry (io.flutter.plugin.platform).
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
