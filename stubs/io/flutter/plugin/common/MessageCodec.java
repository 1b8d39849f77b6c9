// Stand-in for the Flutter engine's MessageCodec (io.flutter.plugin.common): the codec a platform view's
// creation arguments come in; no bytes are decoded here.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
