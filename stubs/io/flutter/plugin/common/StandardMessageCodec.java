// Stand-in for the Flutter engine's StandardMessageCodec (io.flutter.plugin.common): the shared instance.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
