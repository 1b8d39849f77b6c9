/*
 * Hosts a Flutter platform view that shows a splash ad in a frame of an inflated layout and
 * reports the ad's lifecycle to Dart. The constructor opens an event channel for this view id,
 * inflates the layout and schedules loadSplashAd. loadSplashAd builds the ad with posId and a
 * listener, requests permissions, then fetches and shows the ad in container. Every callback sends
 * a map with "event" and an empty "id". Error, load timeout, tick-over and dismissal each end the
 * stream, and tick-over and dismissal both reach Dart as "onSjmAdClosed".
 */
package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAd;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class SplashPlatformView implements PlatformView {
    private static final String TAG = "adsjmsdkPlugin";
    private Activity activity;
    private ViewGroup container;
    public FrameLayout  frameLayout;
    private View view;
    /**
     * Set by onListen and null-checked by every listener callback before it sends.
     */
    private EventChannel.EventSink eventSink;
    /**
     * Kept in a field so the ad object is still referenced after loadSplashAd returns.
     */
    private SjmSplashAd splashAd;

    /**
     * id suffixes the channel name. For example, id 1 gives "flutter_belbetia_plugin/splash_event_1".
     * context, disX and disY are not used.
     */
    public SplashPlatformView(Context context, Activity activity, BinaryMessenger binaryMessenger, int id, String posId,int disX,int disY) {
        // The channel name ends in the view id, for example splash_event_1 for id 1, so each
        // splash view streams separately.
        new EventChannel(binaryMessenger, "flutter_belbetia_plugin/splash_event_" + id).setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                Log.d("test","Sjm.onlistener");
                SplashPlatformView.this.eventSink = eventSink;
            }
            @Override
            public void onCancel(Object o) {
                Log.d("test","Sjm.onlistener,onCancel");
            }
        });
        this.activity = activity;
        LayoutInflater layoutInflater =   LayoutInflater.from(activity);
        View content = layoutInflater.inflate(R.layout.activity_splash,null,false);
        FrameLayout container = (FrameLayout)content.findViewById(R.id.splash_container);
        this.view = content;
        this.activity = activity;
        this.container = container;
        // Loading starts 1000 ms after construction on the container's message queue. eventSink is
        // set only in onListen, so the callbacks below send nothing until Dart has subscribed.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // posId is the constructor argument captured by the Runnable. By the time this
                // runs, activity and container are set.
                loadSplashAd(posId);
            }
        },1000);
    }
    private void loadSplashAd(String posId){
        splashAd = new SjmSplashAd(this.activity, new SjmSplashAdListener() {

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                Log.d("test","onSjmAdError");
              // The error map is posted a further 1000 ms later on the container's queue, so Dart
              // hears of a failure at least one second after the callback. sjmAdError is captured
              // by the Runnable and read only when it runs.
              container.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      Map<String, Object> data = new HashMap<>();
                      data.put("event", "onSjmAdError");
                      data.put("id", "");
                      data.put("code", sjmAdError.getErrorCode());
                      data.put("message", sjmAdError.getErrorMsg());
                      if (eventSink != null) {
                          eventSink.success(data);
                          eventSink.endOfStream();
                      }
                  }
              },1000);
            }

            @Override
            public void onSjmAdLoadTimeOut() {
                Map<String, Object> data = new HashMap<>();
                // A load timeout goes out under the error event name, with code given as the
                // string "0" and the message "onSjmAdLoadTimeOut". Dart handles it as an error.
                // Unlike onSjmAdError, it is sent at once rather than after a delay.
                data.put("event", "onSjmAdError");
                data.put("code", "0");
                data.put("id", "");
                data.put("message", "onSjmAdLoadTimeOut");
                if (eventSink != null) {
                    eventSink.success(data);
                    eventSink.endOfStream();
                }
            }

            @Override
            public void onSjmAdShow() {
                Map<String, Object> data = new HashMap<>();
                data.put("id", "");
                data.put("event", "onSjmAdShow");
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onSjmAdClicked() {
                Map<String, Object> data = new HashMap<>();
                data.put("id", "");
                data.put("event", "onSjmAdClicked");
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onSjmAdTickOver() {
                Map<String, Object> data = new HashMap<>();
                Log.d("test","onSjmAdTickOver");
                data.put("id", "");
                // Tick-over is reported with the same event name as dismissal, so Dart sees both
                // as a close. Either one ends the stream.
                data.put("event", "onSjmAdClosed");
                if (eventSink != null) {
                    eventSink.success(data);
                    eventSink.endOfStream();
                }
            }

            @Override
            public void onSjmAdLoaded() {
                Map<String, Object> data = new HashMap<>();
                data.put("id", "");
                data.put("event", "onSjmAdLoaded");
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onSjmAdDismissed() {
                Map<String, Object> data = new HashMap<>();
                Log.d("test","onSjmAdDismissed");
                data.put("event", "onSjmAdClosed");
                data.put("id", "");
                if (eventSink != null) {
                    eventSink.success(data);
                    eventSink.endOfStream();
                }
            }


        }, posId,3);
        // Runs before fetchAndShowIn, so any permission request is made before the ad is fetched.
        splashAd.checkAndRequestPermission();
        // Fetches and renders in one call into container, with no separate load step as the
        // express view has.
        splashAd.fetchAndShowIn(container);
    }
    @Override
    public View getView() {
        // Both branches return the same field. The log line runs only when view is null.
        if(view != null){
            return view;
        }
        Log.e(TAG, "onMethodCall:call.method111=getView" );
        return view;

    }

    @Override
    public void dispose() {
        Log.e(TAG, "onMethodCall.dispose");
    }
    private void reset() {}

    /**
     * This and the three hooks below call the PlatformView interface defaults and add no behavior
     * of their own.
     */
    @Override
    public void onFlutterViewAttached(@NonNull View view) {
        PlatformView.super.onFlutterViewAttached(view);
    }

    @Override
    public void onFlutterViewDetached() {
        PlatformView.super.onFlutterViewDetached();
    }

    @Override
    public void onInputConnectionLocked() {
        PlatformView.super.onInputConnectionLocked();
    }

    @Override
    public void onInputConnectionUnlocked() {
        PlatformView.super.onInputConnectionUnlocked();
    }
}
