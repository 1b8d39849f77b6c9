/*
 * Renders an image banner ad, puts it into a caller's container, and reports show and click events
 * for it. render inflates the layout and must run before showInContainer, which does nothing while
 * adView is null. A touch listener on the image writes the press and release coordinates into the
 * shared AdItem before the click listener runs reportClick, so click reports carry them.
 * showInContainer later writes the laid-out view size into the same item before EVENT_SHOW is
 * reported.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmdaly.R;
import com.torrino.sjmdsp.view.NetImageView;

import ad.AdItem;
import adformat.BannerAdListener;
import app.brataza.EventReporter;
import util.AdUtils;

import java.lang.ref.WeakReference;

public class BannerAdView extends BaseAdView {

    public NetImageView imageView;
    public BannerAdListener listener;

    public BannerAdView(AdItem data, WeakReference<Activity> ac,BannerAdListener listener) {
        super(data, ac);
        this.listener = listener;
    }

    @Override
    public void render(Context context) {

        adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_banner_view, null);
        imageView = (NetImageView)adView.findViewById(R.id.sjm_image_ad);
        imageView.setImageURL(adItem.imageUrl);

        this.imageView.setOnClickListener(this);
        // Raw values are screen pixels and getX/getY are relative to the image; the raw pair is
        // also stored converted to dp. ACTION_DOWN fills appVersion, appSize, extraTag, extraData,
        // shareTitle and shareDesc, and ACTION_UP fills trackingUrl, adSourceName, wechatAppId,
        // wechatMiniId, shareImage and shareUrl, all as strings.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    adItem.setAppVersion(""+event.getRawX()); //模拟点击的X坐标
                    adItem.setAppSize(""+event.getRawY());    //模拟点击的y坐标
                    adItem.setExtraTag(""+event.getX());       //点击位置x坐标与当前控件左边的间距
                    adItem.setExtraData(""+event.getY());      //点击位置y坐标与当前控件顶边的间距

                    adItem.setShareTitle(""+ AdUtils.pxToDp(getActivity(),event.getRawX())); //模拟点击的X坐标
                    adItem.setShareDesc(""+AdUtils.pxToDp(getActivity(),event.getRawY()));    //模拟点击的y坐标

                } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    adItem.setTrackingUrl(""+event.getRawX());
                    adItem.setAdSourceName(""+event.getRawY());
                    adItem.setWechatAppId(""+event.getX());
                    adItem.setWechatMiniId(""+event.getY());

                    adItem.setShareImage(""+AdUtils.pxToDp(getActivity(),event.getRawX()));
                    adItem.setShareUrl(""+AdUtils.pxToDp(getActivity(),event.getRawY()));
                }
                // Returning false leaves the event unconsumed, so the image's own click handling
                // still runs and onClick fires after ACTION_UP has been recorded.
                return false;
            }
        });
    }


    public void showInContainer(ViewGroup container){
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);

            if (listener != null)
                listener.onAdShown();

            // The one-second delay gives the newly added view time to be laid out; read straight
            // after addView, its width and height would still be 0. Height goes to posterUrl and
            // width to bannerUrl in pixels, with dp values in iconUrl and downloadUrl.
            imageView.postDelayed(new Runnable() {
                public void run()
                {
                    viewWidth = adView.getWidth();
                    viewHeight = adView.getHeight();
                    adItem.setPosterUrl(viewHeight+"");
                    adItem.setBannerUrl(viewWidth+"");

                    adItem.setIconUrl(AdUtils.pxToDp(getActivity(),viewWidth)+"");
                    adItem.setDownloadUrl(AdUtils.pxToDp(getActivity(),viewHeight)+"");

                    EventReporter.reportEventSimple(adItem,"EVENT_SHOW");
                }
            }, 1000);
        }
    }
    public int viewWidth=0,viewHeight=0;


    @Override
    public void onClick(View v) {
        // render registers only the image with this listener, and this check keeps any other id
        // from being reported as a click.
        if (v.getId() == R.id.sjm_image_ad) {
            reportClick();
            if (listener != null)
                listener.onAdClicked();
        }
    }

    @Override
    public void onStateChanged(String state) {

    }
}
