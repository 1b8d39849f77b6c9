package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belbetia.flutter.BelbetiaPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewFactory;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiscFlutterPluginTest {

    /** What Dart would see: replies to method calls and events on a stream. */
    static class Recorder implements MethodChannel.Result, EventChannel.EventSink {
        final List<Object> items = new ArrayList<>();

        @Override
        public void success(Object result) {
            items.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            items.add("error " + code);
        }

        @Override
        public void notImplemented() {
            items.add("notImplemented");
        }

        @Override
        public void endOfStream() {
            items.add("end");
        }
    }

    @Test
    public void hostAttachesPluginAndRewardVideoRequestReportsNoAdOnItsChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, Object> handlers = new HashMap<>();
        final Map<String, PlatformViewFactory> views = new HashMap<>();
        BelbetiaPlugin plugin = BelbetiaPlugin.INSTANCE;
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(),
                (channel, handler) -> handlers.put(channel, handler),
                (id, factory) -> views.put(id, factory) == null));
        plugin.onAttachedToActivity(() -> activity);

        assertEquals(6, views.size());
        assertTrue(views.containsKey("flutter_belbetia_plugin/native_express"));
        Recorder events = new Recorder();
        ((EventChannel.StreamHandler) handlers.get("flutter_belbetia_plugin/event_rewardVideo")).onListen(null, events);
        MethodChannel.MethodCallHandler method =
                (MethodChannel.MethodCallHandler) handlers.get("flutter_belbetia_plugin/method");

        Recorder replies = new Recorder();
        Map<String, Object> args = new HashMap<>();
        args.put("adId", "reward_1");
        args.put("userId", "u1");
        method.onMethodCall(new MethodCall("showRewardVideoAd", args), replies);
        method.onMethodCall(new MethodCall("noSuchMethod", args), replies);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[showRewardVideoAd, notImplemented]", replies.items.toString());
        assertEquals(2, events.items.size());
        Map<?, ?> event = (Map<?, ?>) events.items.get(0);
        assertEquals("onSjmAdError", event.get("event"));
        assertEquals("end", events.items.get(1));
    }
}
