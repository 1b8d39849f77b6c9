/*
 * Connects a Flutter app to the SjmSdk ad library on Android. Dart calls arrive on one method
 * channel, and onMethodCall picks a load method by name; that method builds the matching SDK ad
 * object with a listener. Each listener turns SDK callbacks into maps holding an "event" name and
 * an "id" and pushes them onto the sink for that ad type. The matching event channel stored that
 * sink when Dart began listening. attachToEngine must run with a live activity before any ad call,
 * because it wires the channels, the view factories and the activity that every ad, intent and
 * progress dialog uses. Full-screen and reward video each guard against overlapping requests with
 * a loading flag, and they share one progress dialog with interstitials.
 */
package belbetia.flutter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.torrino.plugin.adsjmsdk.ContentListActivity;
import com.torrino.plugin.adsjmsdk.SjmSplashActivity;
import com.torrino.sjmsdk.SjmH5ContentListener;
import com.torrino.sjmsdk.SjmSdk;
import com.torrino.sjmsdk.SjmUser;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAd;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.torrino.sjmsdk.ad.SjmH5Ad;
import com.torrino.sjmsdk.ad.SjmInterstitialAd;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.ad.SjmRewardVideoAd;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.torrino.sjmsdk.ad.SjmVoliceAd;
import com.torrino.sjmsdk.ad.SjmVoliceAdListener;
import com.torrino.sjmsdk.core.DeviceId.SjmDeviceId;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;

/** adsjm方案 */
public class BelbetiaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Shared instance used only by registerWith; callbacks from the embedding act on whatever
     * instance receives them, so all state lives per instance.
     */
    public static final BelbetiaPlugin INSTANCE = new BelbetiaPlugin();
    public MethodChannel channel;
    public FlutterPluginBinding pluginBinding;
    public Context context;
    /**
     * Used to build every ad, dialog and intent; set by attachToEngine and set to null on either
     * detach, so ad calls need an attached activity.
     */
    public Activity activity;
    public BinaryMessenger messenger;
    /**
     * Tag for this class's error-level logs; other logs here use the tags "test" and "main".
     */
    public static final String PLUG_TAG = "adsjmsdkPlugin";

    /** splash广告的eventChannel */
    public EventChannel.EventSink splashSink;

    public EventChannel.EventSink contentSink;

    /**
     * 全屏视频广告流通管道
     */
    public EventChannel.EventSink fullVideoSink;
    /**
     * Set true when a full-screen request starts and back to false by the loaded, error and closed
     * callbacks. While it is true, loadFullVideoAd returns without requesting, so a request whose
     * SDK reports none of those keeps later requests blocked.
     */
    public boolean fullVideoLoading = false;
    /**
     * Latest full-screen ad; the loaded callback reads this field to call showAd, so it must be
     * assigned before loadAd runs.
     */
    public SjmFullScreenVideoAd fullScreenVideoAd = null;

    /**
     * h5内容的eventChannel
     */
    public EventChannel.EventSink h5ContentSink;

    /**
     * 激励视频广告流通管道
     */
    public EventChannel.EventSink rewardVideoSink;
    /**
     * Same guard as fullVideoLoading, for reward video; cleared by the loaded, error, show-error
     * and close callbacks.
     */
    public boolean rewardVideoLoading = false;
    /**
     * Read back by onSjmAdLoaded to call showAD, so it is assigned before loadAd is called.
     */
    public SjmRewardVideoAd rewardVideoAd = null;

    /**
     * 插屏广告流通管道
     */
    public EventChannel.EventSink interstitialSink;
    /**
     * Replaced on every showInterstitialAd call, since interstitials have no loading guard; a
     * loaded callback shows whichever ad the field holds at that moment, not necessarily the one
     * it was created for.
     */
    public SjmInterstitialAd interstitialAd = null;

    /**
     * 语音广告流通管道
     */
    public EventChannel.EventSink voliceSink;
    /**
     * Read by onSjmAdLoad to show the ad; replaced on each loadVoliceAd call.
     */
    public SjmVoliceAd voliceAd = null;

    /**
     * 信息流广告资讯的eventChannel
     */
    public EventChannel.EventSink newsSink;

    /**
     * loading框
     */
    public ProgressDialog progressDialog;

    /** 需要context，activity  */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Without an activity nothing is registered at all, because attachToEngine passes the
        // activity to every view factory and ad.
        if(registrar.activity()==null) return;
        INSTANCE.attachToEngine(registrar.context(), registrar.activity(),
                registrar.messenger(), registrar.platformViewRegistry());
    }

    /**
     * Only keeps the binding; channels are created later in onAttachedToActivity, once an activity
     * exists to pair with this binding's messenger and view registry.
     */
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        Log.d("test", "onListen===onAttachedToEngine111");
        pluginBinding = flutterPluginBinding;
    }

    /**
     * Creates one event channel per ad type, each under its own name. Each onListen stores its
     * sink in the matching field, and onCancel leaves the field set, so events keep going to the
     * sink Dart last received. A second call installs new handlers under the same names.
     */
    public final void registerEventChannels() {

        // Carries every map that the loadRewardVideoAd listener emits.
        new EventChannel(messenger, "flutter_belbetia_plugin/event_rewardVideo")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        rewardVideoSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });

        // Interstitial events; the channel name is spelled interstital and must match the name
        // used on the Dart side character for character.
        new EventChannel(messenger, "flutter_belbetia_plugin/event_interstital")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        interstitialSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });

        new EventChannel(messenger, "flutter_belbetia_plugin/event_fullVideo")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        fullVideoSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });

        // Carries the events from loadH5ContentAd's listener.
        new EventChannel(messenger, "flutter_belbetia_plugin/event_h5content")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        h5ContentSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });

        // Carries the events from loadVoliceAd's listener.
        new EventChannel(messenger, "flutter_belbetia_plugin/event_volice")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        voliceSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });

        new EventChannel(messenger, "flutter_belbetia_plugin/event_news")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        newsSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });

        // The splash sink goes to two places: the field, which showSplashAd copies later, and
        // SjmSplashActivity's static sink, so a splash activity that is already running gets it
        // without waiting for showSplashAd.
        new EventChannel(messenger, "flutter_belbetia_plugin/event_splash")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        Log.d("test", "setStreamHandler.eventSink_splash");
                        splashSink = eventSink;
                        SjmSplashActivity.eventSink_splash = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });
    }

    /**
     * The activity is needed only to reach its application context, which is what SjmSdk.init
     * receives together with the app id.
     */
    public final void init(String appId) {
        SjmSdk.init(activity.getApplicationContext(), appId);
    }

    /**
     * Loads and then immediately shows a full-screen video. The steps are the guard flag, the
     * progress dialog, the ad with its listener, and then loadAd; the listener later closes the
     * dialog and clears the flag.
     */
    public final void loadFullVideoAd(String adId, String _channelId) {

        Log.e(PLUG_TAG, "onSjmAdLoaded.isLoad=" + fullVideoLoading);
        if (fullVideoLoading)//避免频繁请求广告
            return;
        // Set before anything else, so a second call arriving during this load is dropped by the
        // check above.
        fullVideoLoading = true;

        Log.e(PLUG_TAG, "onMethodCall: call.loadReward==");
        showProgress();
        // Events reach Dart as maps such as {event: onSjmAdLoaded, id: ""}. Every callback returns
        // early when Dart has not listened, but flag changes, dialog dismissal and showAd that
        // come before that check still happen.
        fullScreenVideoAd = new SjmFullScreenVideoAd(activity, adId, new SjmFullScreenVideoAdListener() {
            @Override
            public void onSjmAdLoaded() {
                Log.e(PLUG_TAG, "onSjmAdLoaded");
                fullVideoLoading = false;
                dismissProgress();
                // Shows the ad as soon as it loads and before telling Dart, so it appears whether
                // or not a listener is attached.
                fullScreenVideoAd.showAd();
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdLoaded");
                m.put("id", "");
                if (fullVideoSink == null) {
                    return;
                }
                fullVideoSink.success(m);
            }

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                // Clears the guard and dialog first, so a failed load does not block the next
                // request; the error text is also shown to the user as a toast.
                fullVideoLoading = false;
                dismissProgress();
                Toast.makeText(activity, sjmAdError.getErrorMsg(), Toast.LENGTH_SHORT).show();
                Log.d("main", "SjmAdError=" + sjmAdError.getErrorCode() + ",,msg==" + sjmAdError.getErrorMsg());

                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdError");
                m.put("code", sjmAdError.getErrorCode());
                m.put("message", sjmAdError.getErrorMsg());
                if (fullVideoSink == null) {
                    return;
                }
                // Error maps carry code and message beside event and id. endOfStream then finishes
                // the Dart stream; if Dart listens again, onListen stores a fresh sink.
                fullVideoSink.success(m);
                fullVideoSink.endOfStream();
            }

            @Override
            public void onSjmAdShow() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdShow");
                m.put("id", "");
                if (fullVideoSink == null) {
                    return;
                }
                fullVideoSink.success(m);
            }

            @Override
            public void onSjmAdClicked() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdClicked");
                m.put("id", "");
                if (fullVideoSink == null) {
                    return;
                }
                fullVideoSink.success(m);
            }

            @Override
            public void onSjmAdVideoCached() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdVideoCached");
                m.put("id", "");
                if (fullVideoSink == null) {
                    return;
                }
                fullVideoSink.success(m);
            }

            @Override
            public void onSjmAdClosed() {
                // Closing also clears the guard, so a new request can start once the video is
                // dismissed; the dialog was already dismissed by the loaded callback.
                fullVideoLoading = false;
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdClosed");
                m.put("id", "");
                if (fullVideoSink == null) {
                    return;
                }
                fullVideoSink.success(m);
                fullVideoSink.endOfStream();
            }

            @Override
            public void onSjmAdVideoComplete() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdVideoComplete");
                m.put("id", "");
                if (fullVideoSink == null) {
                    return;
                }
                fullVideoSink.success(m);

            }
        });
        // Load starts only after the field is set, because the listener reaches the ad through
        // fullScreenVideoAd.
        fullScreenVideoAd.loadAd();
    }

    /**
     * Builds a user from the given ids and the device id, then creates an H5 ad with it, with no
     * dialog or guard. Only event names reach Dart, apart from onSjmUserBehavior and
     * onSjmAdTradeId, which put their string in id; wallet and integral counts passed to the
     * callbacks are not forwarded.
     */
    public final void loadH5ContentAd(String adId, String userId, String user, String userhead, String _channelId) {
        SjmUser sjmUser = new SjmUser(userId, user, userhead, 1000, SjmDeviceId.getDeviceId(activity));

        // The ad object is not kept in any field; its listener is the only link back to this
        // plugin.
        new SjmH5Ad(activity, sjmUser, new SjmH5ContentListener() {
            @Override
            public void onGameExit(SjmUser sjmUser) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onGameExit");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
                // A game exit ends the Dart stream, as error and close do for the other ad types.
                h5ContentSink.endOfStream();
            }

            @Override
            public void onFinishTasks(SjmUser sjmUser, int wallet) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onFinishTasks");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            @Override
            public void onIntegralNotEnough(SjmUser sjmUser, int integralNeeded) {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onIntegralNotEnough");
                m.put("id", "");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            @Override
            public void onIntegralExpend(SjmUser sjmUser, int integralExpend) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onIntegralExpend");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            @Override
            public void onSjmAdClick() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdClick");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            // This overload, which takes a user and wallet, reports onSjmAdRewardFinish, while the
            // one-string overload below reports onSjmAdReward, so Dart tells them apart by name.
            @Override
            public void onSjmAdReward(SjmUser sjmUser, int wallet) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdRewardFinish");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            // The behavior type is sent in the id key, while most events leave id empty.
            @Override
            public void onSjmUserBehavior(String type) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", type);
                m.put("event", "onSjmUserBehavior");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            @Override
            public void onSjmAdTradeId(String tradeId) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", tradeId);
                m.put("event", "onSjmAdTradeId");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            @Override
            public void onSjmAdLoaded(String s) {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdLoaded");
                m.put("id", "");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }

            @Override
            public void onSjmAdReward(String s) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdReward");
                if (h5ContentSink == null) {
                    return;
                }
                h5ContentSink.success(m);
            }
        }, adId);

    }

    /**
     * Same flow as loadFullVideoAd, with its own guard, sink and ad field; in addition, the user
     * id is set on the ad before loading for use in granting rewards.
     */
    public final void loadRewardVideoAd(String adId, String _channelId, String userId) {

        Log.d("test", "onSjmloadReward.channelid=" + _channelId);
        Log.e(PLUG_TAG, "onSjmAdLoaded.isLoad=" + rewardVideoLoading);
        if (rewardVideoLoading)//避免频繁请求广告
            return;
        rewardVideoLoading = true;

        Log.e(PLUG_TAG, "onMethodCall: call.loadReward==");
        showProgress();
        rewardVideoAd = new SjmRewardVideoAd(activity, adId, new SjmRewardVideoAdListener() {
            @Override
            public void onSjmAdLoaded(String s) {
                Log.e(PLUG_TAG, "onSjmAdLoaded");
                rewardVideoLoading = false;
                dismissProgress();
                rewardVideoAd.showAD();
                Map<String, Object> m = new HashMap<>();
                m.put("id", s);
                m.put("event", "onSjmAdLoaded");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }

            // Expose is received but produces no event for Dart.
            @Override
            public void onSjmAdExpose() {

            }

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                rewardVideoLoading = false;
                dismissProgress();
                Toast.makeText(activity, sjmAdError.getErrorMsg(), Toast.LENGTH_SHORT).show();
                Log.d("main", "SjmAdError=" + sjmAdError.getErrorCode() + ",,msg==" + sjmAdError.getErrorMsg());
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdError");
                m.put("code", sjmAdError.getErrorCode());
                m.put("message", sjmAdError.getErrorMsg());
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
                rewardVideoSink.endOfStream();
            }

            // Show failures reuse the onSjmAdError event name, so Dart can tell them from load
            // errors only by code and message; unlike load errors, no toast is shown.
            @Override
            public void onSjmAdShowError(SjmAdError sjmAdError) {
                rewardVideoLoading = false;
                dismissProgress();
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdError");
                m.put("code", sjmAdError.getErrorCode());
                m.put("message", sjmAdError.getErrorMsg());
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
                rewardVideoSink.endOfStream();
            }

            @Override
            public void onSjmAdShow() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdShow");
                m.put("id", "");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }

            @Override
            public void onSjmAdVideoCached() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdVideoCached");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }

            @Override
            public void onSjmAdVideoComplete() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdVideoComplete");
                m.put("id", "");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }

            // The SDK's close is reported as onSjmAdClosed, matching the name the full-screen and
            // interstitial listeners use.
            @Override
            public void onSjmAdClose() {

                rewardVideoLoading = false;
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdClosed");
                m.put("id", "");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
                rewardVideoSink.endOfStream();
            }

            // Reported as onSjmAdClicked, matching the other ad types.
            @Override
            public void onSjmAdClick() {
                Map<String, Object> m = new HashMap<>();
                m.put("event", "onSjmAdClicked");
                m.put("id", "");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }

            // The two strings are sent as id and key; the boolean is neither sent nor logged.
            @Override
            public void onSjmAdTradeId(String s, String s1, boolean b) {
                Log.d("test", "onSjmAdTradeId.s=" + s);
                Map<String, Object> m = new HashMap<>();
                m.put("id", s);
                m.put("key", s1);
                m.put("event", "onSjmAdTradeId");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }

            // Reward events carry the id and key from the SDK, in the same keys as the trade id
            // event.
            @Override
            public void onSjmAdReward(String id, String key) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", id);
                m.put("key", key);
                m.put("event", "onSjmAdReward");
                if (rewardVideoSink == null) {
                    return;
                }
                rewardVideoSink.success(m);
            }
        });
        //设置发放奖励用到的userID
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.loadAd();
    }

    /**
     * Builds a volice ad with its listener, sets the user id and reward name when they are
     * non-empty, and loads it; onSjmAdLoad then shows it. There is no progress dialog or loading
     * guard, so each call creates a new ad.
     */
    public final void loadVoliceAd(String adId, String userId, String rewardName) {
        voliceAd = new SjmVoliceAd(activity, new SjmVoliceAdListener() {
            @Override
            public void onSjmAdLoad() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdLoad");
                // The voice ad is shown before its loaded event is sent, so it appears even when no
                // Dart listener has subscribed.
                voliceAd.showVoliceAd();
                if (voliceSink == null) {
                    return;
                }
                voliceSink.success(m);
            }

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                // This flow never opens a dialog, so this closes one only if another ad type's
                // dialog is still open.
                dismissProgress();
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdError");
                m.put("code", sjmAdError.getErrorCode());
                m.put("message", sjmAdError.getErrorMsg());
                if (voliceSink == null) {
                    return;
                }
                voliceSink.success(m);
                voliceSink.endOfStream();
            }

            // Reported as onSjmAdClose, without the trailing d the other types use, and it does
            // not end the stream.
            @Override
            public void onSjmAdClose() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdClose");
                if (voliceSink == null) {
                    return;
                }
                voliceSink.success(m);
            }

            @Override
            public void onSjmAdShow() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdShow");
                if (voliceSink == null) {
                    return;
                }
                voliceSink.success(m);
            }

            // Reward details are sent under the keys reward, stepNum and isMultipleReward.
            @Override
            public void onSjmAdSuccess(int rewardExp, int stepNum, boolean isMultipleReward) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("reward", rewardExp);
                m.put("stepNum", stepNum);
                m.put("isMultipleReward", isMultipleReward);
                m.put("event", "onSjmAdSuccess");
                if (voliceSink == null) {
                    return;
                }
                voliceSink.success(m);
            }

            @Override
            public void onSjmVoiceComplete() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmVoiceComplete");
                if (voliceSink == null) {
                    return;
                }
                voliceSink.success(m);
            }

            // Returns 0.05 for every input; both arguments are ignored.
            @Override
            public float onGetRewardInfo(int rewardExp, int i1) {
                return 0.05f;
            }
        }, adId);

        // TextUtils.isEmpty is true only for null and "". Values from onMethodCall are built with
        // "" + argument, so a missing userId arrives as the text "null" and is still set.
        if (!TextUtils.isEmpty(userId))
            voliceAd.setUserId(userId);
        if (!TextUtils.isEmpty(rewardName))
            voliceAd.setRewardName(rewardName);
        voliceAd.loadVoliceAd();
    }

    /**
     * Starts SjmSplashActivity with the ad id under sjm_adId and the delay under time. The sink is
     * copied to the activity's static field first so the activity can report events; if Dart has
     * not listened yet, the copied sink is null.
     */
    public final void showSplashAd(String adId, int fetchDelay) {
        Intent intentTest = new Intent(activity, SjmSplashActivity.class);
        intentTest.putExtra("sjm_adId", adId);
        intentTest.putExtra("time", fetchDelay);
        SjmSplashActivity.eventSink_splash = splashSink;
        Log.d("test", "setStreamHandler.eventSink_splash1=" + (SjmSplashActivity.eventSink_splash == null));
        activity.startActivity(intentTest);
    }

    /**
     * Opens ContentListActivity with the ad id; no events flow back through this plugin for it.
     */
    public final void showContentList(String adId) {
        Intent intent = new Intent(activity, ContentListActivity.class);
        intent.putExtra("sjm_adId", adId);
        activity.startActivity(intent);
    }

    /**
     * Opens the dialog, builds a new interstitial and loads it; the loaded callback dismisses the
     * dialog and shows the ad. Without a guard, repeated calls each load another ad.
     */
    public final void showInterstitialAd(String adId, String _channelId) {
        showProgress();
        interstitialAd = new SjmInterstitialAd(activity, adId, new SjmInterstitialAdListener() {
            @Override
            public void onSjmAdLoaded() {
                dismissProgress();
                interstitialAd.showAd();
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdLoaded");
                if (interstitialSink == null) {
                    return;
                }
                interstitialSink.success(m);
            }

            @Override
            public void onSjmAdShow() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdShow");
                if (interstitialSink == null) {
                    return;
                }
                interstitialSink.success(m);
            }

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                dismissProgress();
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdError");
                m.put("code", sjmAdError.getErrorCode());
                m.put("message", sjmAdError.getErrorMsg());
                if (interstitialSink == null) {
                    return;
                }
                interstitialSink.success(m);
                // Error and close both end the Dart stream; clicks and shows do not.
                interstitialSink.endOfStream();
            }


            @Override
            public void onSjmAdClosed() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdClosed");
                if (interstitialSink == null) {
                    return;
                }
                interstitialSink.success(m);
                interstitialSink.endOfStream();
            }

            @Override
            public void onSjmAdClicked() {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "");
                m.put("event", "onSjmAdClicked");
                if (interstitialSink == null) {
                    return;
                }
                interstitialSink.success(m);
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Cancels and forgets the dialog, so the next showProgress builds a new one on the current
     * activity; does nothing when no dialog is open.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Reuses an open dialog rather than stacking a second one; a reused dialog stays bound to the
     * activity it was created with.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    /**
     * Dispatches by method name. Every known call answers Dart at once with the method name as its
     * result, before any ad loads, so ad outcomes reach Dart only through the event channels. An
     * unknown name gets notImplemented and no second answer.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Log.e(PLUG_TAG, "onMethodCall: call.method==" + call.method);
        // Read once for every method; init ignores it and uses appId instead.
        String adId = call.<String>argument("adId");
        // 入口，初始化全局appId
        switch (call.method) {
            case "init":
                init((String)call.<String>argument("appId"));
                break;
            case "showSplashAd":
                // fetchDelay is unboxed to int here, so Dart must send it.
                showSplashAd(adId, call.<Integer>argument("fetchDelay"));
                break;
            case "showRewardVideoAd":
                // "" + value turns a missing argument into text, e.g. no _channelId gives "null",
                // never a null reference.
                loadRewardVideoAd(adId, "" + call.<String>argument("_channelId"), "" + call.argument("userId"));
                break;
            case "showFullVideoAd":
                loadFullVideoAd(adId, "" + call.<String>argument("_channelId"));
                break;
            case "loadH5contentAd":
                // The Dart key username feeds the user parameter, and userhead feeds the head
                // image value of the SjmUser.
                loadH5ContentAd(adId, "" + call.argument("userId"), "" + call.argument("username"), "" + call.argument("userhead"), "" + call.argument("_channelId"));
                break;
            case "loadVideocontentAd":
                showContentList(adId);
                break;
            case "loadInterstitalAd":
                showInterstitialAd(adId, "" + call.argument("_channelId"));
                break;
            case "loadVoliceAd":
                loadVoliceAd(adId, "" + call.argument("userId"), "" + call.argument("rewardName"));
                break;
            default:
                result.notImplemented();
                // the result has already been answered
                return;
        }
        result.success(call.method);
    }

    /**
     * Channels and views are set up here instead of in onAttachedToEngine, because the view
     * factories and ads need the activity.
     */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        attachToEngine(pluginBinding.getApplicationContext(), activityPluginBinding.getActivity(),
                pluginBinding.getBinaryMessenger(), pluginBinding.getPlatformViewRegistry());
    }

    /**
     * Assigns activity and messenger first, because the view factories and registerEventChannels
     * read them. Then it creates the method channel, registers six view factories that each get
     * the activity, and registers the event channels. Each reattach repeats all of this with the
     * new activity.
     */
    public final void attachToEngine(Context context, Activity act, BinaryMessenger messenger, PlatformViewRegistry registry) {
        activity = act;
        Log.d("test", "onListen===onAttachedToEngine222");
        this.context = context;
        this.messenger = messenger;
        channel = new MethodChannel(messenger, "flutter_belbetia_plugin/method");
        channel.setMethodCallHandler(this);
        // 注册一堆splash view， banner view, native express view等
        registry.registerViewFactory("flutter_belbetia_plugin/splash", new SplashViewFactory(messenger, activity));
        registry.registerViewFactory("flutter_belbetia_plugin/ADView", new AdViewFactory(messenger, activity));
        registry.registerViewFactory("flutter_belbetia_plugin/banner", new BannerViewFactory(messenger, activity));
        registry.registerViewFactory("flutter_belbetia_plugin/native_express", new NativeExpressViewFactory(messenger, activity));
        registry.registerViewFactory("flutter_belbetia_plugin/contentlist", new ContentListViewFactory(messenger, activity));
        registry.registerViewFactory("flutter_belbetia_plugin/content_novel", new ContentNovelViewFactory(messenger, activity));
        // Must follow the messenger assignment, since every EventChannel is built from that field.
        registerEventChannels();
    }

    /**
     * Only clears the activity; channels and sinks stay, and
     * onReattachedToActivityForConfigChanges rebuilds them with the new activity.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
        // Reads pluginBinding, so engine attach must have happened and detach from the engine must
        // not have.
        attachToEngine(pluginBinding.getApplicationContext(), activityPluginBinding.getActivity(),
                pluginBinding.getBinaryMessenger(), pluginBinding.getPlatformViewRegistry());
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        pluginBinding = null;
    }
}
