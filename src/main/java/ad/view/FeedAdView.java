/*
 * Builds a native feed ad whose layout depends on the item's image position, then reports
 * rendering, display size and clicks. render picks and fills a layout and hooks click and touch
 * handling on the image. On success it hands the view to the listener and calls reportSize, and
 * any exception while building is turned into a render failure. Touch coordinates and the measured
 * size are written into the shared AdItem so later click and show reports carry them.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrino.sjmdaly.R;
import com.torrino.sjmdsp.view.NetImageView;

import ad.AdItem;
import adformat.FeedAd;
import adformat.FeedAdListener;
import adcommon.AdError2;
import app.brataza.EventReporter;
import util.AdUtils;

import java.lang.ref.WeakReference;

public class FeedAdView extends BaseAdView {

	public NetImageView imageView;
	public TextView descView,titleView;

	public WeakReference<FeedAd> adListenerRef;
	public FeedAdListener listener;

	public FeedAdView(AdItem data, final WeakReference<Activity> ac, WeakReference<FeedAd> adListenerRef, FeedAdListener listener) {
		super(data, ac);
		this.adListenerRef = adListenerRef;
		this.listener = listener;
	}

	@Override
	public void render(Context context) {

		try {

			Log.d("test", "sjmDspFeedAdRender.adItemData.adLayout.image_location=" + adItem.layoutInfo.imageLocation);

			// "Center" uses the image-only layout and sets no title or description; "Left", "Top",
			// "Right" and "Bottom" choose a layout with text. Any other value inflates nothing, so
			// unless an earlier render set adView, the findViewById below throws and the catch
			// reports the failure.
			if (adItem.layoutInfo.imageLocation.equals("Center")) {
				adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_feed_view_image, null);
			} else {
				if (adItem.layoutInfo.imageLocation.equals("Left")) {
					adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_feed_view_image_left, null);
				} else if (adItem.layoutInfo.imageLocation.equals("Top")) {
					adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_feed_view_image_top, null);
				} else if (adItem.layoutInfo.imageLocation.equals("Right")) {
					adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_feed_view_image_right, null);
				} else if (adItem.layoutInfo.imageLocation.equals("Bottom")) {
					adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_feed_view_image_bottom, null);
				}
				titleView = (TextView) adView.findViewById(R.id.sjm_textView_title);
				titleView.setText(adItem.title);
				descView = (TextView) adView.findViewById(R.id.sjm_textView_desc);
				descView.setText(adItem.desc);
			}

			imageView = (NetImageView) adView.findViewById(R.id.sjm_image_ad);
			imageView.setImageURL(adItem.imageThumbUrl);

			this.imageView.setOnClickListener(this);

			// Records press and release coordinates into the AdItem the same way as the banner
			// view, in pixels and dp; returning false lets the click still reach onClick.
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


		}catch (Exception e){

			if (listener != null) {
				// A null layoutInfo or imageLocation, an unknown position or a missing view all
				// end here with error code 90008.
				AdError2 error = new AdError2(90008, "渲染失败！");
				listener.onRenderFailed(adListenerRef.get(), error);
			}
		}

		// Only a non-null view is handed to the listener and measured.
		if (adView != null) {
			if (this.listener != null)
				this.listener.onAdRendered(this.adListenerRef.get(), adView);

			reportSize ();
		}

	}

	@Override
	public void onClick(View v) {
		reportClick();
		if (listener != null)
			listener.onAdClicked(this.adListenerRef.get());
	}

	@Override
	public void onStateChanged(String state) {

	}

	public int viewWidth=0,viewHeight=0;
	public void reportSize (){

		// The catch covers only the post call itself; exceptions thrown later inside run are not
		// caught here.
		try {

			// post runs the measurement on the UI thread after the current work. EVENT_SHOW is
			// then reported with height in posterUrl, width in bannerUrl and their dp values in
			// iconUrl and downloadUrl.
			imageView.post(new Runnable() {
				public void run() {
					Log.d("test","setData.w1111 = "+adView.getWidth()+",,h="+adView.getHeight());

					viewWidth = adView.getWidth();
					viewHeight = adView.getHeight();

					adItem.setPosterUrl(viewHeight+"");
					adItem.setBannerUrl(viewWidth+"");

					adItem.setIconUrl(AdUtils.pxToDp(getActivity(),viewWidth)+"");
					adItem.setDownloadUrl(AdUtils.pxToDp(getActivity(),viewHeight)+"");

					EventReporter.reportEventSimple(adItem,"EVENT_SHOW");
				}
			});
		} catch (Throwable e) {
		}
	}
}
