/*
 * A Lottie view for the text-to-speech playing animation. It reloads the light asset for mode 0,
 * or the night asset for any other mode, each time night mode changes.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import novel.util.ClickThrottle;

import nightmode.NightModeView;

public class BdReaderlLottieView extends LottieAnimationView implements NightModeView {
    public BdReaderlLottieView(Context context) {
        super(context);
    }

    public BdReaderlLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderlLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMode(int mode) {
        ClickThrottle.playLottie(this,
                mode == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json",
                "lottie/tts/images", 0);
    }


    @Override
    public void changeMode(int mode) {
        stopAnimation();
        ClickThrottle.playLottie(this,
                mode == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json",
                "lottie/tts/images", 0);
        startAnimation();
        // If playback is not running after the restart, the progress is reset to 0 so the view
        // rests on its first frame.
        if (isRunning() == false) {
            setProgress(0f);
        }
    }
}
