// Stand-in for the Flutter engine's BinaryMessenger (io.flutter.plugin.common): the host keeps each
// channel's handler under the channel name; no bytes are routed here.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);
}
