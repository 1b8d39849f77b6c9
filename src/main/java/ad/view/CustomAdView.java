/*
 * Wires click reporting onto a container view that the caller supplies instead of inflating a
 * layout, so adView stays null. setContainer must be called before render, which dereferences the
 * container. Clicks go through reportClick and then notify the listener with the weakly held
 * NativeAd2, which may already be null.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ad.AdItem;
import adformat.NativeAd2;
import adformat.NativeAdListener;

import java.lang.ref.WeakReference;

public class CustomAdView extends BaseAdView {

    public WeakReference<NativeAd2> listenerRef;
    public NativeAdListener listener;

    public CustomAdView(AdItem adItem, WeakReference<Activity> ac,WeakReference<NativeAd2> listenerRef,NativeAdListener listener) {
        super(adItem,ac);
        this.listenerRef = listenerRef;
        this.listener = listener;
    }

    @Override
    public void render(Context context) {

        container.setOnClickListener(this);

        if (this.listener != null)
            this.listener.onAdRendered(this.listenerRef.get());
    }

    public ViewGroup container;
    public void setContainer(ViewGroup mContainer){
        container = mContainer;
    }


    @Override
    public void onClick(View v) {
        Log.d("test","onClick");
        reportClick();

        // listenerRef must be non-null whenever a listener is set, since it is dereferenced here.
        if (this.listener != null)
            this.listener.onAdClicked(this.listenerRef.get());
    }

    @Override
    public void onStateChanged(String state) {

    }

}
