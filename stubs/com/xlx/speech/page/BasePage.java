// Stands in for the outside voice-ad SDK (com.xlx.speech): the base of its landing pages. A page inflates its layout
// into the screen that hosts it, keeps the ad (appContext) and the page data (mContext) it shows, and offers the
// show/hide animations its pages use.
package com.xlx.speech.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xlx.speech.host.AdContainer;
import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xlx.speech.voicereadsdk.component.media.video.IVideoPlayer;

import app.voice.ui.DebounceHandler;

public abstract class BasePage {
    public final AdContainer container;
    public final IVideoPlayer videoPlayer;
    public final DebounceHandler progressTicker;
    public SingleAdDetailResult appContext;
    public OverPageResult mContext;
    public LiveVideoDataInfo liveData;
    public View rootView;
    /** The part of the page that shows the goods to buy; shown by a delayed task. */
    public View mBuyInfo;
    public Runnable pendingShowTask;
    /** The user's name in reports; none unless the host gives one. */
    public String nickname;

    public BasePage(AdContainer container, IVideoPlayer videoPlayer, DebounceHandler progressTicker) {
        this.container = container;
        this.videoPlayer = videoPlayer;
        this.progressTicker = progressTicker;
    }

    public abstract int getLayoutId();

    public abstract String getPageType();

    public void initViews() {
        rootView = LayoutInflater.from(container).inflate(getLayoutId(), null);
        mBuyInfo = rootView;
    }

    public void initListeners() {
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void bindData(SingleAdDetailResult adDetail, OverPageResult overPageResult) {
        this.appContext = adDetail;
        this.mContext = overPageResult;
    }

    /** Shows the page with its data in the hosting screen. */
    public void showOverPage(OverPageResult overPageResult) {
        bindPageResult(overPageResult);
        if (rootView.getParent() == null) {
            container.setContentView(rootView);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void bindPageResult(OverPageResult result) {
        this.mContext = result;
    }

    public void updateData(LiveVideoDataInfo info) {
        this.liveData = info;
    }

    public void resetViews() {
        if (pendingShowTask != null && rootView != null) {
            rootView.removeCallbacks(pendingShowTask);
            pendingShowTask = null;
        }
    }

    public void onPageExit() {
        resetViews();
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public String getNickname() {
        return nickname;
    }

    public void onViewAnimationEnd(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Lets the view grow to scale and back again and again. */
    public void startScaleAnimation(TextView view, float scale) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
            animator.setDuration(600L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    public boolean isAnimating(AnimatorSet animatorSet) {
        return animatorSet != null && animatorSet.isRunning();
    }

    /** Fades the view in, keeps it a moment and fades it out again. */
    public AnimatorSet playShowAnimation(final View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(300L);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        fadeOut.setDuration(300L);
        fadeOut.setStartDelay(2000L);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeIn, fadeOut);
        set.start();
        return set;
    }

    /** Fades the view in (show) or out. */
    public void animateAlpha(final View view, final boolean show) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f);
        animator.setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onViewAnimationEnd(view, show);
            }
        });
        view.setVisibility(View.VISIBLE);
        animator.start();
    }
}
