/*
 * Hosts a Flutter platform view that shows a novel content ad inside a frame of an inflated
 * layout, and reports show, click and error events to Dart. The constructor opens an event channel
 * for this view id, inflates the layout, stores the frame as container and calls loadAd. loadAd
 * builds the ad from the activity, a listener and posid, then shows it in container at once.
 * Events go out as maps keyed by "event", and errors add "code" and "message" and end the stream.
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
import com.torrino.sjmsdk.ad.SjmNovelContentAd;
import com.torrino.sjmsdk.ad.SjmNovelContentAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class NovelContentPlatformView implements PlatformView {
    private static final String TAG = "adsjmsdkPlugin";
    private Activity activity;
    private ViewGroup container;
    private View view;
    /**
     * Assigned from onListen and read by each listener callback, which sends nothing while it is
     * null.
     */
    private EventChannel.EventSink eventSink;
    /**
     * i is the platform view id and suffixes the channel name. For example, id 2 gives
     * "flutter_belbetia_plugin/content_novel_event_2". context is not used.
     */
    public NovelContentPlatformView(Context context, Activity activity1, BinaryMessenger binaryMessenger, int i, String posId) {
        Log.d("test","SjmNovelContentAd.load");
        // The channel name ends in the view id, so each novel view has its own stream.
        new EventChannel(binaryMessenger, "flutter_belbetia_plugin/content_novel_event_" + i).setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink1) {
                NovelContentPlatformView.this.eventSink = eventSink1;
            }
            @Override
            public void onCancel(Object o) {
            }
        });
        Log.d("test","SjmNovelContentAd.load");
        LayoutInflater layoutInflater =   LayoutInflater.from(activity1);
        View content = layoutInflater.inflate(R.layout.activity_novel,null,false);
        FrameLayout container = (FrameLayout)content.findViewById(R.id.novel_content);
        this.view = content;
        this.activity = activity1;
        this.container = container;
        // Runs after view, activity and container are assigned, because loadAd reads activity and
        // container.
        loadAd(posId);
    }
    private void loadAd(String posid){
        Log.d("test","SjmNovelContentAd.load");
        // The ad takes the listener before the placement id posid.
        SjmNovelContentAd sjmNovelContentAd = new SjmNovelContentAd(activity, new SjmNovelContentAdListener() {

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                // eventSink is set only in onListen, so these callbacks send nothing until Dart
                // has subscribed.
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onSjmAdError");
                data.put("code", sjmAdError.getErrorCode());
                data.put("message", sjmAdError.getErrorMsg());
                if (eventSink != null) {
                    eventSink.success(data);
                    // Ends the Dart stream right after the error map.
                    eventSink.endOfStream();
                }
            }

            @Override
            public void onSjmAdShow() {
                Map<String, Object> data = new HashMap<>();
                // No "id" key is sent by this view, unlike the express and splash views.
                data.put("event", "onSjmAdShow");
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onSjmAdClicked() {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onSjmAdClicked");
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onSjmNovelReadTime(long l) {

            }
        },posid);
        // showAd is called straight after construction, with no separate load call. The ad renders
        // into container, which sits inside the root that getView returns.
        sjmNovelContentAd.showAd(container);
    }
    private void reset() {}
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
