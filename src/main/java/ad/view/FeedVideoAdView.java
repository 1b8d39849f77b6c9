/*
 * Shows a feed video ad through a full video view that is inflated once and reused on later render
 * calls. State changes from the action handler are forwarded to the video view. Clicks arrive
 * through the video view's internal listener rather than onClick, which does nothing.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torrino.sjmdaly.R;
import com.torrino.sjmdsp.view.AdFeedFullVideoView;

import ad.AdItem;
import adformat.ExpressFeedAd;
import adformat.ExpressFeedAdListener;
import adcommon.AdError2;

import java.lang.ref.WeakReference;

public class FeedVideoAdView extends BaseAdView implements AdFeedFullVideoView.InternalListener {


    public WeakReference<ExpressFeedAd> listenerRef;
    public ExpressFeedAdListener listener;

    public AdFeedFullVideoView videoView;

    public FeedVideoAdView(AdItem data, final WeakReference<Activity> ac, WeakReference<ExpressFeedAd> listenerRef, ExpressFeedAdListener listener) {
        super(data, ac);
        this.listenerRef = listenerRef;
        this.listener = listener;
    }


    @Override
    public void onStateChanged(String state) {
        // Before the first render there is no video view, so earlier state changes are dropped;
        // render then copies the handler's current state.
        if (videoView != null)
            videoView.setState(state);
    }

    @Override
    public void render(Context context) {
        if (videoView == null) {
            videoView = (AdFeedFullVideoView) LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_feed_full_video_view, null);
            videoView.initView();
            videoView.setInternalListener(this);
            videoView.setAdData(getActivity(), adItem);
        }

        if (adHandler != null)
            videoView.setState(adHandler.getState());
    }


    @Override
    public void onError(AdError2 error) {

    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onAdClick() {
        // Only the click report and the handler's action run here; the feed listener is not
        // notified.
        reportClick();
    }


    @Override
    public View getView(){
        return videoView;
    }
    @Override
    public void onClick(View v) {

    }
}
