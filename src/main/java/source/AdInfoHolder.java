package source;

import android.view.View;

import adstate.ContentAdInfo;
import app.reader.ad.ReaderViewFactory;
import tailad.BraveLia;

/**
 * Holds the reader's ads for one session (the page ad and the chapter-end ad) and makes the ad
 * views the reader asks the host for.
 */
public class AdInfoHolder {
    public static AdInfoHolder sInstance;

    public ContentAdInfo contentAd;
    public BraveLia tailAd;

    public static AdInfoHolder getInstance() {
        if (sInstance == null) {
            synchronized (AdInfoHolder.class) {
                if (sInstance == null) {
                    sInstance = new AdInfoHolder();
                }
            }
        }
        return sInstance;
    }

    public AdInfoHolder() {
        contentAd = new ContentAdInfo();
        ContentAdInfo.current = contentAd;
        tailAd = new BraveLia();
    }

    public View createTailView(boolean onlyShowJiliText, String params, String dataId) {
        return ReaderViewFactory.getInstance().getChapterEndAdView(onlyShowJiliText, params, dataId);
    }

    public View createRecommendView(String menuId, String title) {
        return ReaderViewFactory.getInstance().getIxleTiaView(menuId, title);
    }

    public View createDialogView(String menuId, String pluginName, String title) {
        return ReaderViewFactory.getInstance().getIxleTiaView(pluginName, title);
    }
}
