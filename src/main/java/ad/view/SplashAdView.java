/*
 * Shows a full-screen splash ad with a five-second skip countdown and reports show, click, skip,
 * time-over and dismiss events. render inflates the view and wires the image, skip and dismiss
 * controls. showInContainer then attaches the view, starts the countdown, records the container
 * size and reports EVENT_SHOW. A click on the image, dismiss or skip control cancels the timer and
 * calls closeAd, which removes the view and calls onAdDismissed. When the timer runs out, only
 * onAdTimeOver and a finish event are sent, and the view stays attached.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.torrino.sjmdaly.R;
import com.torrino.sjmdsp.view.NetImageView;

import ad.AdItem;
import adformat.SplashAdListener;
import app.brataza.EventReporter;
import util.AdUtils;

import java.lang.ref.WeakReference;

public class SplashAdView  extends BaseAdView {

    public NetImageView imageView;
    public TextView skipView;
    public TextView dismissView;
    public CountDownTimer countDownTimer;
    public SplashAdListener listener;

    public SplashAdView(AdItem data, WeakReference<Activity> ac, SplashAdListener listener) {
        super(data, ac);
        this.listener = listener;
    }

    @Override
    public void render(Context context) {

        adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_splash_view, null);
        imageView = (NetImageView)adView.findViewById(R.id.sjm_image_ad);
        imageView.setImageURL(adItem.imageUrl);

        this.imageView.setOnClickListener(this);

        // The skip and dismiss controls share onClick with the image, which tells them apart by
        // id.
        skipView = (TextView)adView.findViewById(R.id.sjm_button_skip);
        skipView.setOnClickListener(this);

        dismissView = (TextView)adView.findViewById(R.id.sjm_button_dismiss);
        dismissView.setOnClickListener(this);

        // Press and release coordinates are written into the AdItem as in the banner view, in
        // pixels and dp; returning false keeps the click reaching onClick.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    adItem.setAppVersion(""+event.getRawX()); //模拟点击的X坐标
                    adItem.setAppSize(""+event.getRawY());    //模拟点击的y坐标
                    adItem.setExtraTag(""+event.getX());       //点击位置x坐标与当前控件左边的间距
                    adItem.setExtraData(""+event.getY());      //点击位置y坐标与当前控件顶边的间距

                    adItem.setShareTitle(""+AdUtils.pxToDp(getActivity(),event.getRawX())); //模拟点击的X坐标
                    adItem.setShareDesc(""+AdUtils.pxToDp(getActivity(),event.getRawY()));    //模拟点击的y坐标

                } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    adItem.setTrackingUrl(""+event.getRawX());
                    adItem.setAdSourceName(""+event.getRawY());
                    adItem.setWechatAppId(""+event.getX());
                    adItem.setWechatMiniId(""+event.getY());

                    adItem.setShareImage(""+AdUtils.pxToDp(getActivity(),event.getRawX()));
                    adItem.setShareUrl(""+AdUtils.pxToDp(getActivity(),event.getRawY()));

                }
                return false;
            }
        });

        // The dismiss control records the same fields as the image, so a click on either one is
        // reported with its own coordinates.
        dismissView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    adItem.setAppVersion(""+event.getRawX()); //模拟点击的X坐标
                    adItem.setAppSize(""+event.getRawY());    //模拟点击的y坐标
                    adItem.setExtraTag(""+event.getX());       //点击位置x坐标与当前控件左边的间距
                    adItem.setExtraData(""+event.getY());      //点击位置y坐标与当前控件顶边的间距

                    adItem.setShareTitle(""+AdUtils.pxToDp(getActivity(),event.getRawX())); //模拟点击的X坐标
                    adItem.setShareDesc(""+AdUtils.pxToDp(getActivity(),event.getRawY()));    //模拟点击的y坐标

                } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    adItem.setTrackingUrl(""+event.getRawX());
                    adItem.setAdSourceName(""+event.getRawY());
                    adItem.setWechatAppId(""+event.getX());
                    adItem.setWechatMiniId(""+event.getY());

                    adItem.setShareImage(""+AdUtils.pxToDp(getActivity(),event.getRawX()));
                    adItem.setShareUrl(""+AdUtils.pxToDp(getActivity(),event.getRawY()));

                }
                return false;
            }
        });
    }

    public void startCountDown() {
        // Runs for 5000 ms with a tick each second. The timer is only created here, so the cancel
        // calls in onClick need showInContainer to have run first.
        countDownTimer = new CountDownTimer(1000*5, 1000) {
            public void onFinish() {

                skipView.setText("跳过");
                finishCountDown(SplashAdView.this);
            }

            public void onTick(long millisUntilFinished) {
                // Appends the whole seconds left to the label; integer division floors them, so
                // 3500 ms left shows 3 and 999 ms shows 0.
                skipView.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }
        }.start();
    }


    public void showInContainer(ViewGroup container){
        container.removeAllViews();
        // getView returns adView, so render must have been called first.
        container.addView(getView());

        if (this.listener != null)
            listener.onAdShown();

        startCountDown();

        try {
            // The container's size is read at once, not after layout, so it is 0 if the container
            // has not been laid out yet. Height goes to posterUrl and width to bannerUrl, with dp
            // values in iconUrl and downloadUrl.
            int w = container.getWidth();
            int h = container.getHeight();

            this.adItem.setPosterUrl(h+"");
            this.adItem.setBannerUrl(w+"");
            this.adItem.setIconUrl(AdUtils.pxToDp(getActivity(),w)+"");
            this.adItem.setDownloadUrl(AdUtils.pxToDp(getActivity(),h)+"");
        } catch (Throwable e) {
        }

        // Sent after the size fields are written so the show report carries them.
        EventReporter.reportEventSimple(this.adItem,"EVENT_SHOW");
    }


    public final void onCountDownFinish(){
        if (this.listener != null)
            this.listener.onAdTimeOver();

        EventReporter.reportEvent(this.adItem,"EVENT_FINISH","TickOver");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sjm_image_ad) {

            // When areaEnabled is set, taps on the image are ignored and only the dismiss control
            // reports a click.
            if (!adItem.areaEnabled) {
                countDownTimer.cancel();
                reportClick();
                if (this.listener != null)
                    listener.onAdClicked();

                closeAd(true);
            }

        } else if (id == R.id.sjm_button_dismiss) {
            countDownTimer.cancel();
            reportClick();
            if (this.listener != null)
                listener.onAdClicked();

            closeAd(true);

        } else if (id == R.id.sjm_button_skip) {
            // A skip is reported as a close event rather than a click, and the view is removed
            // without delay.
            countDownTimer.cancel();
            EventReporter.reportEvent(this.adItem,"EVENT_CLOSE","Skip");
            if (this.listener != null)
                this.listener.onAdSkipped();

            closeAd(false);
        }
    }


    public static void finishCountDown(SplashAdView splashAdView) {
        splashAdView.onCountDownFinish();
    }

    @Override
    public void onStateChanged(String state) {

    }

    public final void closeAd(boolean fromClick) {
        // After a click the view is closed after 200 ms, and after a skip after 0 ms. Even at 0
        // the removal is posted, so it runs after the current click handling returns.
        adView.postDelayed(new Runnable() {
            public void run() {
                try {
                    if (adView != null) {
                        // Removal happens only when the parent is a ViewGroup, and any exception
                        // during it is swallowed so onAdDismissed is still called.
                        ViewParent parent = adView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(adView);
                        }
                    }
                } catch (Exception e) {

                }

                if (listener != null) {
                    listener.onAdDismissed();
                }
            };
        }, fromClick ? 200 : 0);
    }
}
