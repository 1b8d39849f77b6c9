/*
 * Tracks one reward video ad through a static instance so it can be reached after a separate
 * activity is started. The view renders nothing itself. startRewardActivity launches
 * SjmDspRewardVideoActivity with the handler state. The reward callback methods report show,
 * finish, click, close and error events and forward them to the listener, and close and error
 * clear the static instance.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrino.sjmdsp.SjmDspRewardVideoActivity;

import ad.AdItem;
import adformat.RewardVideoAdListener;
import adcommon.AdError2;
import app.brataza.EventReporter;

import java.lang.ref.WeakReference;

public class RewardVideoAdView extends BaseAdView {


    public interface StateListener {
        void onStateChanged(String state);
    }

    public StateListener stateListener;

    /**
     * Each construction overwrites this, so only the most recently created view is reachable
     * through getInstance.
     */
    public static RewardVideoAdView instance;

    public RewardVideoAdListener listener;

    public RewardVideoAdView(AdItem adItem, WeakReference<Activity> activityRef, RewardVideoAdListener listener) {
        super(adItem, activityRef);
        this.listener = listener;
        instance = this;
    }

    @Override
    public void onStateChanged(String state) {
        // Handler state changes are passed on only while a state listener is set; otherwise they
        // are dropped.
        if (stateListener != null)
            stateListener.onStateChanged(state);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void render(Context context) {

    }

    @Override
    public View getView() {
        return null;
    }

    public void onRewardVerify() {
        EventReporter.reportEvent(this.adItem, "EVENT_FINISH","onRewardVideoAdReward");
        if (this.listener != null)
            this.listener.onRewardVerified("");
    }

    public void onRewardShow() {
        EventReporter.reportEvent(this.adItem, "EVENT_SHOW","onRewardVideoAdShow"); /* 广告物料展示出来 */
        if (this.listener != null)
            this.listener.onAdExposed();
    }

    public void onVideoComplete() {
        EventReporter.reportEvent(this.adItem, "EVENT_FINISH","onRewardVideoAdVideoComplete");  /* 激励视频播放完毕(即最后一帧播放完) */
        if (this.listener != null)
            this.listener.onAdPlayCompleted();
    }

    public void onRewardClick() {
        reportClick(); /* 广告被点击 */
        if (this.listener != null)
            this.listener.onAdClicked();
    }

    public void onRewardClose() {
        EventReporter.reportEventSimple(this.adItem, "EVENT_CLOSE"); /* 广告被关闭 */
        if (this.listener != null)
            this.listener.onAdClosed();

        // Clearing the instance makes later startRewardActivity calls return false until a new
        // view is constructed.
        instance = null;
    }

    public void onRewardError(AdError2 error) {
        EventReporter.reportEventSimple(this.adItem, "EVENT_ERROR");
        if (this.listener != null)
            this.listener.onAdLoadFailed(error);
        instance = null;
    }

    public boolean startRewardActivity(Activity activity){
        // The check is on the static instance, not on this object, so it fails once any close or
        // error has cleared it.
        if (instance != null) {
            Intent intent = new Intent(activity, SjmDspRewardVideoActivity.class);

            Bundle bundle = new Bundle();
            if (adHandler != null)
                bundle.putString("HandlerState", adHandler.getState());

            bundle.putString("AD_ID", "AD");

            intent.putExtras(bundle);
            activity.startActivity(intent);

            return true;
        } else {
            return false;
        }
    }

    public static RewardVideoAdView getInstance() {
        return instance;
    }
}
