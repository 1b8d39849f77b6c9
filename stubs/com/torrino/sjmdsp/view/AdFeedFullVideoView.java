// Stand-in for the SJM DSP SDK's AdFeedFullVideoView: plays the ad's video with a state line under
// it and reports progress, end, errors and taps to its listener.
package com.torrino.sjmdsp.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import ad.AdItem;
import adcommon.AdError2;

public class AdFeedFullVideoView extends FrameLayout {
    private VideoView videoView;
    private TextView stateView;
    private InternalListener listener;
    private AdItem adItem;

    public AdFeedFullVideoView(Context context) {
        super(context);
    }

    public AdFeedFullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        removeAllViews();
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateView = new TextView(getContext());
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClick();
            }
        });
    }

    public void setInternalListener(InternalListener listener) {
        this.listener = listener;
    }

    public void setAdData(Activity activity, AdItem item) {
        this.adItem = item;
        if (videoView == null || item == null || item.videoInfo == null || item.videoInfo.url == null) {
            if (listener != null) listener.onError(new AdError2(90010, "no video"));
            return;
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onProgress(100);
                    listener.onComplete();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) listener.onError(new AdError2(what, "video error " + extra));
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(item.videoInfo.url));
        videoView.start();
    }

    public void setState(String state) {
        if (stateView != null) {
            stateView.setText(state);
        }
    }

    public interface InternalListener {
        void onError(AdError2 error);

        void onProgress(int percent);

        void onComplete();

        void onAdClick();
    }
}
