/*
 * A Lottie animation view that reloads its animation asset to match the reader's night mode. Mode
 * 0 selects the light asset and any other value selects the night asset, and both use the same
 * images folder. The play-stop drawable is set when the view is built with three arguments and
 * again after each mode switch.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.example.novelaarmerge.R;

import app.ui.util.CommonUtils;

import novel.util.ClickThrottle;

import nightmode.NightModeView;

public class BdReaderVoicelLottieView extends LottieAnimationView implements NightModeView {
    public BdReaderVoicelLottieView(Context context) {
        super(context);
    }

    public BdReaderVoicelLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderVoicelLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this three-argument constructor sets the drawable; the one- and two-argument
        // constructors leave the image unset until changeMode runs.
        setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_voice_tts_ai_play_stop));
    }

    @Override
    public void setMode(int mode) {
        ClickThrottle.playLottie(this,
                mode == 0 ? "lottie/tts/reader_vip_animation_light.json" : "lottie/tts/reader_vip_animation_night.json",
                "lottie/tts/images", 0);
    }

    @Override
    public void changeMode(int mode) {
        // The order is stop, load the new asset, restart, and then restore the stop drawable, as
        // the constructor does.
        stopAnimation();
        ClickThrottle.playLottie(this,
                mode == 0 ? "lottie/tts/reader_vip_animation_light.json" : "lottie/tts/reader_vip_animation_night.json",
                "lottie/tts/images", 0);
        startAnimation();
        setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_voice_tts_ai_play_stop));
    }
}
