package com.torrino.plugin.adsjmsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAd;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.EventChannel;

/**
 * Full screen splash ad started by the plugin's showSplashAd. It shows the ad for "sjm_adId" and
 * sends its events to the splash event channel the plugin hands over in eventSink_splash; the
 * screen closes when the ad is gone or fails.
 */
public class SjmSplashActivity extends Activity {

    public static EventChannel.EventSink eventSink_splash;

    public SjmSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FrameLayout container = (FrameLayout) findViewById(R.id.splash_container);
        String adId = getIntent().getStringExtra("sjm_adId");
        int time = getIntent().getIntExtra("time", 3);
        splashAd = new SjmSplashAd(this, new SjmSplashAdListener() {
            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onSjmAdError");
                data.put("code", sjmAdError.getErrorCode());
                data.put("message", sjmAdError.getErrorMsg());
                send(data, true);
            }

            @Override
            public void onSjmAdLoadTimeOut() {
                Map<String, Object> data = new HashMap<>();
                data.put("event", "onSjmAdError");
                data.put("code", "0");
                data.put("message", "onSjmAdLoadTimeOut");
                send(data, true);
            }

            @Override
            public void onSjmAdShow() {
                send(event("onSjmAdShow"), false);
            }

            @Override
            public void onSjmAdClicked() {
                send(event("onSjmAdClicked"), false);
            }

            @Override
            public void onSjmAdTickOver() {
                send(event("onSjmAdClosed"), true);
            }

            @Override
            public void onSjmAdLoaded() {
                send(event("onSjmAdLoaded"), false);
            }

            @Override
            public void onSjmAdDismissed() {
                send(event("onSjmAdClosed"), true);
            }
        }, adId, time);
        splashAd.fetchAndShowIn(container);
    }

    private static Map<String, Object> event(String name) {
        Map<String, Object> data = new HashMap<>();
        data.put("event", name);
        return data;
    }

    /**
     * A final event also closes the stream and this screen.
     */
    public final void send(Map<String, Object> data, boolean last) {
        if (eventSink_splash != null) {
            eventSink_splash.success(data);
            if (last) {
                eventSink_splash.endOfStream();
            }
        }
        if (last) {
            finish();
        }
    }
}
