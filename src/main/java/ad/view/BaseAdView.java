/*
 * Holds the state shared by every ad view: the AdItem being shown, the action handler built for
 * it, the inflated view and a weak reference to the host activity. Subclasses implement render and
 * call reportClick on taps.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.AdItem;
import adaction.AdActionFactory;
import adaction.AdActionHandler;
import app.brataza.EventReporter;

import java.lang.ref.WeakReference;

public abstract class BaseAdView  implements View.OnClickListener,AdActionHandler.AdActionCallback{

    public AdItem adItem;
    public AdActionHandler adHandler;
    public View          adView;

    public WeakReference<Activity> activityRef;


    public abstract void render(Context context);

    public BaseAdView(final AdItem adItem, final WeakReference<Activity> ac) {
        this.adItem = adItem;
        this.activityRef = ac;
        // When the factory returns null no callback is set, and reportClick reports an error
        // instead of acting.
        this.adHandler = AdActionFactory.create(adItem);
        if (adHandler != null)
            adHandler.callback = this;
    }

    public void reportClick () {
        EventReporter.reportEventSimple(adItem, "EVENT_CLICK");
        if (adHandler != null) {
            adHandler.performAction(getActivity());
        } else {
            EventReporter.reportEvent(adItem,"EVENT_ERROR","adAction.type：" + "未知广告类型");
        }
    }


    /**
     * Returns null when no reference was given or the activity has been collected; this result is
     * passed to the handler and to pxToDp.
     */
    public Activity getActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }

    public View getView () {
        return adView;
    }

}
