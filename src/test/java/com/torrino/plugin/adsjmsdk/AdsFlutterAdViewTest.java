package com.torrino.plugin.adsjmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import belbetia.flutter.BelbetiaPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The ad views the Flutter plugin registers: with no ad network reachable, each view tells Dart
 * through its event channel that there is no ad, then closes the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsFlutterAdViewTest {

    private final Map<String, Object> handlers = new HashMap<>();
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final List<Object> events = new ArrayList<>();
    private boolean ended;
    private Activity activity;

    @Before
    public void attachPlugin() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BinaryMessenger messenger = new BinaryMessenger() {
            @Override
            public void setMessageHandler(String channel, Object handler) {
                handlers.put(channel, handler);
            }
        };
        PlatformViewRegistry registry = new PlatformViewRegistry() {
            @Override
            public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
                factories.put(viewTypeId, factory);
                return true;
            }
        };
        BelbetiaPlugin.INSTANCE.attachToEngine(activity, activity, messenger, registry);
    }

    private PlatformView createAndListen(String type, String eventChannel, int id) {
        Map<String, Object> args = new HashMap<>();
        args.put("adId", "1001");
        PlatformView view = factories.get(type).create(activity, id, args);
        EventChannel.StreamHandler handler = (EventChannel.StreamHandler) handlers.get(eventChannel + id);
        handler.onListen(null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                events.add(errorCode);
            }

            @Override
            public void endOfStream() {
                ended = true;
            }
        });
        return view;
    }

    @Test
    public void splashViewReportsNoAdToDart() {
        PlatformView view = createAndListen("flutter_belbetia_plugin/splash", "flutter_belbetia_plugin/splash_event_", 3);
        assertNotNull(view.getView().findViewById(R.id.splash_container));
        // Flutter puts the view in a window; its delayed ad request runs only once it is attached.
        activity.setContentView(view.getView());
        // The splash view asks for its ad after one second and passes the error on one second later.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, events.size());
        assertEquals("onSjmAdError", ((Map<?, ?>) events.get(0)).get("event"));
        assertTrue(ended);
    }

    @Test
    public void novelContentViewAnsweredBeforeDartListensKeepsRunning() {
        Map<String, Object> args = new HashMap<>();
        args.put("adId", "1001");
        factories.get("flutter_belbetia_plugin/content_novel").create(activity, 5, args);
        // the ad's answer comes before Dart has subscribed to the view's events
        ShadowLooper.idleMainLooper();
        assertTrue(events.isEmpty());
    }

    @Test
    public void bannerViewReportsNoAdToDart() {
        createAndListen("flutter_belbetia_plugin/banner", "flutter_belbetia_plugin/native_express_event_", 4);
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());
        assertEquals("onSjmAdError", ((Map<?, ?>) events.get(0)).get("event"));
        assertTrue(ended);
    }
}
