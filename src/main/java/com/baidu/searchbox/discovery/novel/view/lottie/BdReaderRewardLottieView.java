/*
 * A reward Lottie view that loads the light or night reward animation when the mode changes and
 * replays it from the start. setMode only pauses the animation.
 */
package com.baidu.searchbox.discovery.novel.view.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import nightmode.NightModeView;

public class BdReaderRewardLottieView extends LottieAnimationView implements NightModeView {

    /**
     * This is the last mode applied by changeMode. It stays -1 until the first call, and that
     * first call also sets the repeat count and speed.
     */
    public int currentMode = -1;

    public BdReaderRewardLottieView(Context context) {
        super(context);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMode(int mode) {
        pauseAnimation();
    }


    @Override
    public void changeMode(int mode) {
        setProgress(0f);
        // The asset is reloaded only when the mode changes. For example, calling changeMode(0)
        // twice loads the light file once, but both calls restart it from progress 0.
        if (currentMode < 0 || currentMode != mode) {
            setAnimation(mode == 0 ? "lottie/reward/playing_light.json" : "lottie/reward/playing_night.json");
        }
        if (currentMode < 0) {
            setRepeatCount(1);
            setSpeed(1.2f);
        }
        currentMode = mode;
        startAnimation();
    }
}
