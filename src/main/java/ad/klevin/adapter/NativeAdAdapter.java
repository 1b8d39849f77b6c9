/*
 * Loads one native ad and delivers it as SjmNativeAdData on the handler's thread. A load result
 * passes through onLoadedObject and onAdsLoaded, which posts the first ad to MessageHandler; its
 * handleMessage wraps the ad in a NativeAdWrapper carrying the interactive flag and notifies the
 * base adapter. The refreshing flag is set by refresh and cleared on success or error, so
 * overlapping refreshes are ignored.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import natives.BaseNativeAdapter;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdData;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 原生广告
 */
public class NativeAdAdapter extends BaseNativeAdapter implements NativeAd.NativeAdLoadListener {
    public SjmNativeAdData nativeAdData;
    public NativeAdRequest.Builder requestBuilder;
    public boolean refreshing;
    /**
     * Created with the no-argument Handler constructor during field initialisation, so the adapter
     * must be constructed on a thread with a Looper, and messages are handled on that thread.
     */
    public MessageHandler handler =
            new MessageHandler(this);

    public NativeAdAdapter(Activity activity, String str, SjmNativeAdListener sjmNativeAdListener) {
        super(activity, str, sjmNativeAdListener);
        this.initRequest();
    }

    public static void deliverAd(NativeAdAdapter nativeAdAdapter, NativeAd nativeAd) {
        nativeAdAdapter.handleAd(nativeAd);
    }

    public final void handleAd(NativeAd nativeAd) {
        NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(nativeAd);
        // The interactive flag is read when the ad is delivered, not when it was requested.
        nativeAdWrapper.setInteractionEnabled(this.interactive);
        notifyAdLoaded(new SjmNativeAdData(nativeAdWrapper));
    }

    public void onAdsLoaded(List<NativeAd> list) {
        // Cleared even when the list is empty; a null or empty list produces no callback at all.
        this.refreshing = false;
        if (list != null && list.size() > 0) {
            Message obtain = Message.obtain();
            obtain.what = 0;
            obtain.obj = list.get(0);
            this.handler.sendMessage(obtain);
        }
    }

    // Hands the loaded ad over to the thread that owns this handler.
    public static class MessageHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the adapter alive; if it has been
         * collected, the ad is dropped.
         */
        public WeakReference<NativeAdAdapter> adapterRef;

        public MessageHandler(NativeAdAdapter nativeAdAdapter) {
            this.adapterRef = new WeakReference<>(nativeAdAdapter);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                NativeAd nativeAd = (NativeAd) message.obj;
                NativeAdAdapter nativeAdAdapter = this.adapterRef.get();
                if (nativeAdAdapter != null) {
                    NativeAdAdapter.deliverAd(nativeAdAdapter, nativeAd);
                }
            }
        }
    }

    public void loadAd() {
        NativeAd.load(this.requestBuilder.build(), this);
    }

    @Override
    public void refresh() {
        // Ignored while a load is in flight; otherwise any existing nativeAdData is destroyed
        // before the new load starts.
        if (!this.refreshing) {
            if (this.nativeAdData != null) {
                this.nativeAdData.destroy();
            }
            this.refreshing = true;
            loadAd();
        }
    }

    public void initRequest() {
        this.requestBuilder = new NativeAdRequest.Builder();
        // commandController is parsed as the position id, so it must hold a numeric string when
        // the constructor runs or NumberFormatException is thrown.
        this.requestBuilder.setPosId(Long.parseLong(this.commandController)).setAdCount(1);
    }

    public void onLoadedObject(Object ad) {
        onAdsLoaded((List) ad);
    }

    public void onAdLoadError(int i, String str) {
        this.refreshing = false;
        notifyAdError(new SjmAdError(i, str));
    }
}
