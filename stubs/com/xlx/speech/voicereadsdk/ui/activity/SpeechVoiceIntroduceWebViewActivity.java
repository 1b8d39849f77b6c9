// Stands in for the outside voice-ad SDK (com.xlx.speech): the lottery web page where the user says a keyword
// or taps to draw until the ad's interaction is done.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xlx.speech.voicereadsdk.bean.resp.AdvertInteract;
import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.web.AdWebView;

public class SpeechVoiceIntroduceWebViewActivity extends SpeechVoiceBaseActivity {
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public Runnable gestureRunnable;
    public View gestureView;
    public View targetView;
    public AnimationCreator.AnimationDisposable gestureAnimation;
    public View loadingView;
    public View guideLayout;
    public TextView drawTipView;
    public TextView actionButton;
    public TextView progressText;
    public ProgressBar progressBar;
    public AdWebView webContainer;
    public String pageUrl;
    public AdvertInteract advertInteract = new AdvertInteract();
    public AdvertInteract interactInfo = advertInteract;
    public int interactIndex;
    public int userTimes;
    public boolean keywordMatched;
    public boolean rewardVerified;

    public static void setLoadingVisible(SpeechVoiceIntroduceWebViewActivity activity, boolean visible) {
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public String getCurrentUrl() {
        return webContainer != null ? webContainer.getUrl() : pageUrl;
    }

    /** Starts a new round: the next interaction, listening for its keywords again, no gesture hint. */
    public void refreshPage() {
        if (gestureRunnable != null) {
            delayHandler.removeCallbacks(gestureRunnable);
            gestureRunnable = null;
        }
        if (gestureAnimation != null) {
            gestureAnimation.dispose();
            gestureAnimation = null;
        }
        if (gestureView != null) {
            gestureView.setVisibility(View.GONE);
        }
        int count = advertInteract.getInteracts().size();
        interactIndex = count > 0 ? (interactIndex + 1) % count : 0;
        keywordMatched = false;
    }

    public String buildPageUrl() {
        if (pageUrl == null) {
            return null;
        }
        return Uri.parse(pageUrl).buildUpon().appendQueryParameter("interactIndex", String.valueOf(interactIndex)).build().toString();
    }

    public void onRewardSuccess() {
        if (progressBar != null) {
            progressBar.setProgress(progressBar.getMax());
        }
        if (guideLayout != null) {
            guideLayout.setVisibility(View.GONE);
        }
    }
}
