/*
 * Shows an image interstitial in a dialog and reports show, click and close events. render
 * inflates the view and must run before showDialog, which wraps that view in a ShowImageDialog,
 * reports EVENT_SHOW and notifies the listener.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.torrino.sjmdaly.R;
import com.torrino.sjmdsp.view.NetImageView;
import com.torrino.sjmdsp.view.ShowImageDialog;

import ad.AdItem;
import adformat.InterstitialAdListener;
import app.brataza.EventReporter;

import java.lang.ref.WeakReference;

public class InterstitialAdView extends BaseAdView {

    public NetImageView imageView;
    public ImageButton closeButton;
    public InterstitialAdListener listener;

    public ShowImageDialog imageDialog;

    public InterstitialAdView(AdItem adItem, WeakReference<Activity> activityRef,InterstitialAdListener listener) {
        super(adItem, activityRef);
        this.listener = listener;
    }

    @Override
    public void onStateChanged(String state) {

    }

    @Override
    public void render(Context context) {
        adView = LayoutInflater.from(context).inflate(R.layout.sjm_dsp_ad_interstitial_view, null);
        imageView = (NetImageView)adView.findViewById(R.id.sjm_image_ad);
        imageView.setImageURL(adItem.imageUrl);

        // The image and the close button share this listener, which tells them apart by id.
        imageView.setOnClickListener(this);

        closeButton = (ImageButton)adView.findViewById(R.id.sjm_button_close);
        closeButton.setOnClickListener(this);
    }

    public final void dismissDialog(){
        // Does nothing if showDialog has not been called yet.
        if (imageDialog != null)
            imageDialog.cancel();
    }

    public void showDialog(Activity activity) {
        imageDialog = new ShowImageDialog(activity,adView);
        imageDialog.show();

        EventReporter.reportEventSimple(this.adItem,"EVENT_SHOW");

        if (listener != null)
            listener.onAdShown();
    }

    @Override
    public void onClick(View v) {
        // The image reports a click and the close button reports EVENT_CLOSE; in both cases the
        // dialog is dismissed afterwards.
        int id = v.getId();
        if (id == R.id.sjm_image_ad) {
            reportClick();
            if (listener != null)
                listener.onAdClicked();

        } else if (id == R.id.sjm_button_close) {
            EventReporter.reportEventSimple(adItem,"EVENT_CLOSE");
            if (listener != null)
                listener.onAdClosed();
        }

        // Runs for every click whatever the id, so a tap on the ad also closes the interstitial.
        dismissDialog();
    }

    public void release() {
    }

    public void prepare(Activity activity) {
    }
}
