/*
 * Ties reward-event subscriptions to the ad view's window lifetime. Attaching subscribes the
 * handler from showRewardGuide and the not-complete handler. Detaching unregisters the
 * theme-change tag, the host and the shared eventKey, so a re-attach subscribes again.
 */
package bravelia;

import android.view.View;

import event.EventBus;

public class AdViewAttachListener implements View.OnAttachStateChangeListener {
    public final BraveLiaController host;
    public AdViewAttachListener(BraveLiaController host) {
        this.host = host;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister("EVENT_TAG_THEME_CHANGE");
        EventBus.getDefault().unregister(host);
        Object object = BraveLiaController.eventKey;
        EventBus.getDefault().unregister(object);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The data is read as it stands at attach time; if makeAdView has not loaded any, null is
        // captured and the handler will only hide BraveLia.
        BraveLiaController.onJiliTextChanged(host, BraveLiaController.getJiliTextData(host));
        BraveLiaController.listenRewardIncompleteStatic(host);
    }
}
