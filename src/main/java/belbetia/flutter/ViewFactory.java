package belbetia.flutter;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/** Base of the plugin's view factories: keeps the messenger and activity, reads the creation params. */
public abstract class ViewFactory extends PlatformViewFactory {
    public final BinaryMessenger messenger;
    public final Activity activity;

    public ViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    /** The ad position id Dart passes as "adId", the same key the method channel uses. */
    public static String adId(Object args) {
        Object v = args instanceof Map ? ((Map<?, ?>) args).get("adId") : null;
        return v == null ? null : String.valueOf(v);
    }

    public static int intArg(Object args, String key) {
        Object v = args instanceof Map ? ((Map<?, ?>) args).get(key) : null;
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }
}
