/*
 * Hosts a Flutter platform view that loads a native express ad into a frame of an inflated banner
 * layout and reports the ad's lifecycle to Dart. The constructor opens an event channel for this
 * view id, inflates the layout and calls loadAd. loadAd makes the root visible, builds the ad with
 * posId, a listener and the frame, sets its size and starts the load. Each callback sends a map
 * with "event" and a fixed "id" of "id" once Dart has listened. Error and close end the stream,
 * and close also hides the root view.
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
import com.torrino.sjmsdk.ad.SjmNativeExpressAd;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressPlatformView implements PlatformView {
    private static final String TAG = "adsjmsdkPlugin";
    private Activity activity;
    private ViewGroup container;
    private View view;
    /**
     * Set only by onListen. Each listener callback checks it for null, so events sent before Dart
     * subscribes are lost.
     */
    private EventChannel.EventSink eventSink;

    /**
     * id suffixes the channel name. For example, id 5 gives
     * "flutter_belbetia_plugin/native_express_event_5". context, disX and disY are not used by this
     * view.
     */
    public NativeExpressPlatformView(Context context, Activity activity, BinaryMessenger binaryMessenger, int id, String posId,int disX,int disY) {
        // One channel per view id, so two express views on screen at once stream separately.
        new EventChannel(binaryMessenger, "flutter_belbetia_plugin/native_express_event_" + id).setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                NativeExpressPlatformView.this.eventSink = eventSink;
            }

            @Override
            public void onCancel(Object o) {

            }
        });
        LayoutInflater layoutInflater =   LayoutInflater.from(activity);
        View banner = layoutInflater.inflate(R.layout.activity_banner,null,false);
        FrameLayout container = (FrameLayout)banner.findViewById(R.id.bannerContainer);
        this.view = banner;
        this.activity = activity;
        this.container = container;
        // Called last because loadAd reads view, activity and container. Moving it above their
        // assignments would hand nulls to the ad.
        loadAd(posId);

    }
    private void reset() {

    }
    private void loadAd(String posId){
        // Made visible before the load starts. onSjmAdClosed is what sets it back to GONE.
        view.setVisibility(View.VISIBLE);
       SjmNativeExpressAd nativeExpressAd = new SjmNativeExpressAd(activity, posId, new SjmNativeExpressAdListener() {
           @Override
           public void onSjmAdError(SjmAdError sjmAdError) {
               Map<String, Object> data = new HashMap<>();
               // The "id" entry is the literal string "id", not the view id, in every event this
               // view sends.
               data.put("id", "id");
               data.put("event", "onSjmAdError");
               data.put("code", sjmAdError.getErrorCode());
               data.put("message", sjmAdError.getErrorMsg());
               if (NativeExpressPlatformView.this.eventSink != null) {
                   NativeExpressPlatformView.this.eventSink.success(data);
                   // An error ends the stream, so Dart gets the error map followed by its done
                   // signal.
                   NativeExpressPlatformView.this.eventSink.endOfStream();
               }
           }

           @Override
           public void onSjmAdLoaded() {
               Map<String, Object> data = new HashMap<>();
               data.put("id", "id");
               data.put("event", "onSjmAdLoaded");
               if (NativeExpressPlatformView.this.eventSink != null) {
                   NativeExpressPlatformView.this.eventSink.success(data);
               }
           }

           @Override
           public void onSjmAdShow() {
               Map<String, Object> data = new HashMap<>();
               data.put("id", "id");
               data.put("event", "onSjmAdShow");
               if (NativeExpressPlatformView.this.eventSink != null) {
                   NativeExpressPlatformView.this.eventSink.success(data);
               }
           }

           @Override
           public void onSjmAdClicked() {
               Map<String, Object> data = new HashMap<>();
               data.put("id", "id");
               data.put("event", "onSjmAdClicked");
               if (NativeExpressPlatformView.this.eventSink != null) {
                   NativeExpressPlatformView.this.eventSink.success(data);
               }
           }

           @Override
           public void onSjmAdClosed() {
               Map<String, Object> data = new HashMap<>();
               data.put("id", "id");
               data.put("event", "onSjmAdClosed");
               if (NativeExpressPlatformView.this.eventSink != null) {
                   NativeExpressPlatformView.this.eventSink.success(data);
                   NativeExpressPlatformView.this.eventSink.endOfStream();
               }
               // Hides the whole inflated layout, not just the ad frame. The platform view then
               // takes no space in the Android layout even though Flutter still hosts it. This
               // line runs whether or not Dart is listening.
               view.setVisibility(View.GONE);
           }
       },container);
       // The size is set before loadAd so that the request carries it.
       nativeExpressAd.setSize(new SjmSize(340,0));
       nativeExpressAd.loadAd();

    }
    @Override
    public View getView() {
        Log.e(TAG, "onMethodCall:call.method111=getView" );
        return view;
    }

    @Override
    public void dispose() {
        Log.e(TAG, "onMethodCall.dispose");
    }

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
