/*
 * Hosts a Flutter platform view for a content feed that a ContentFragment, already placed in the
 * host activity, loads and plays, and forwards the feed's video and page callbacks to Dart. The
 * constructor opens an event channel for this view id, inflates the layout that getView returns,
 * then finds the fragment by id and starts loading with posId and a listener. Each listener
 * callback builds a map keyed by "event". Item callbacks add "id", and errors add "code" and
 * "message". The map goes out through the shared eventSink only after Dart has listened. An error
 * ends the stream after its map, while the item callbacks leave it open.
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
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsContentPage;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmContentAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class ContentListPlatformView implements PlatformView {
    private static final String TAG = "AdSjmsdkPlugin";
    private Activity activity;
    private ViewGroup container;
    private boolean ready = false;
    private String posId;
    private View view;
    /**
     * Written only by onListen and read by every listener callback, each of which checks it for
     * null. Until Dart subscribes it stays null, and events that fire before then are dropped
     * rather than queued.
     */
    private EventChannel.EventSink eventSink;


    /**
     * i is the platform view id and suffixes the channel name, so each view gets its own stream.
     * For example, id 3 gives "flutter_belbeTia_plugin/contentlist_event_3". The prefix here has a
     * capital S, unlike the other views, and the Dart side must use the same spelling. activity1
     * must be a FragmentActivity because it is cast to one below.
     */
    public ContentListPlatformView(Context context, Activity activity1, BinaryMessenger binaryMessenger, int i, String posId) {
            Log.d("test","ContentListAdView==");
            // The stream handler is registered before the fragment load starts, so a subscription
            // can already be in place when the first callback arrives. onCancel does not clear
            // eventSink.
            new EventChannel(binaryMessenger, "flutter_belbeTia_plugin/contentlist_event_" + i).setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object o, EventChannel.EventSink eventSink) {
                    ContentListPlatformView.this.eventSink = eventSink;
                }
                @Override
                public void onCancel(Object o) {
                }
            });
            LayoutInflater layoutInflater =   LayoutInflater.from(activity1);
            // Inflated with no parent and no attach. The Flutter engine receives this root through
            // getView and places it itself.
            View content = layoutInflater.inflate(R.layout.activity_content,null,false);
            FrameLayout frameLayout = (FrameLayout)content.findViewById(R.id.main_frame_layout);
            this.view = content;
            this.activity = activity1;
            this.container = frameLayout;
            this.posId = posId;
            // The fragment is looked up in the activity's support fragment manager by
            // R.id.main_frame, not inside the layout inflated above. The activity must therefore
            // already host a ContentFragment under that id. If none is found, fragment is null and
            // the loadContent call below throws NullPointerException. A fragment of another type
            // makes the cast throw ClassCastException.
            ContentFragment fragment = (ContentFragment) ((FragmentActivity) activity1).getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // The anonymous listener reads the eventSink field each time a callback runs, not a copy
        // taken here. A sink that onListen sets after loading starts is therefore used for every
        // later callback.
        fragment.loadContent(posId, new SjmContentAdListener() {
            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                Log.d("test", "onSjmAdError=" + sjmAdError.getErrorCode());
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onSjmAdError");
                data.put("code", sjmAdError.getErrorCode());
                data.put("message", sjmAdError.getErrorMsg());
                if (eventSink != null) {
                    eventSink.success(data);
                    // Ends the Dart stream after the error map, so Dart's listener gets the error
                    // and then its done signal.
                    eventSink.endOfStream();
                }
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

                Map<String, Object> data = new HashMap<>();
                data.put("event", "onVideoPlayStart");
                // contentItem.id tells Dart which feed item the event concerns. Every item
                // callback from here down sends exactly these two keys, "event" and "id", and
                // leaves the stream open.
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onVideoPlayError");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onVideoPlayResume");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onVideoPlayPaused");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onVideoPlayCompleted");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onPagePause");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onPageResume");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onPageEnter");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onPageLeave");
                data.put("id", contentItem.id);
                if (eventSink != null) {
                    eventSink.success(data);
                }
            }
        });

    }

    private void reset() {

    }
    @Override
    public View getView() {
        if(null != view){
            Log.e(TAG, "onMethodCall:call.method111=getView22");
        }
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
