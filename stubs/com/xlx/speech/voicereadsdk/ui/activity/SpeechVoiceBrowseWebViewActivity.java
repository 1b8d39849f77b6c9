// Stands in for the outside voice-ad SDK (com.xlx.speech): the page where the user browses an ad's web page for a reward.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SpeechVoiceBrowseWebViewActivity extends SpeechVoiceBaseActivity {
    /** 0 not checked, 1 checking, 2 failed, 3 verified. */
    public int checkState;
    public View retryView;
    public View errorView;
    public boolean pageLoaded;
    public SlideLayout slideLayout;
    public BrowseConfig browseConfig = new BrowseConfig();
    public int slideTimes;
    public View slideGuideHand;
    public View slideGuideText;
    public boolean browsing;

    public void onRewardVerified() {
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }

    public void showSlideGuide(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (slideGuideHand != null) {
            slideGuideHand.setVisibility(visibility);
        }
        if (slideGuideText != null) {
            slideGuideText.setVisibility(visibility);
        }
    }

    public void startBrowse() {
        browsing = true;
    }

    public void onSlideGuideDone() {
        slideTimes++;
        startBrowse();
    }

    public void onTouchUp() {
        slideTimes++;
    }

    public static class BrowseConfig {
        public int showSlideGuide;

        public int isShowSlideGuide() {
            return showSlideGuide;
        }
    }

    /** A layout in one of a few states that lets a listener see the touches of its children first. */
    public static class SlideLayout extends FrameLayout {
        public int state;
        public View.OnTouchListener touchInterceptor;

        public SlideLayout(Context context) {
            super(context);
        }

        public void setTouchInterceptor(View.OnTouchListener listener) {
            touchInterceptor = listener;
        }

        public boolean inState(int state) {
            return this.state == state;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (touchInterceptor != null && touchInterceptor.onTouch(this, ev)) {
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }
}
