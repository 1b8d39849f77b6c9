/*
 * Static entry points through which a host app drives the novel module's ads, home tab, reward
 * video and reader launch. Most methods first call NovelInitializer.getInstance().init().
 * scheduleRewardUnlock, openHistoryBook and releaseHomeTab do not, and openBaiduScheme returns
 * early unless the initializer reports ready. Settings go either into singletons
 * (RechargeSuccessCallback, AdManager, AdPageManager, RewardVideoManager, AppState) or into the
 * default SharedPreferences of the registered AppService's Application. The reward flow runs in
 * order: saveRewardVideoConfig stores the experience time and sets the enabled flag,
 * startRewardTimer reads that time back, and scheduleRewardUnlock later sets rewardUnlocked, which
 * isRewardActive reports.
 */
package app.novel.facade;

import ad.AdManager;
import app.ad.AdPageManager;
import novel.ad.RechargeSuccessCallback;
import novel.ad.RewardVideoManager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.TurnDirection;

import com.baidu.searchbox.discovery.novel.tab.NovelUnionHomeTab;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import webtab.TabManager;

import app.reader.controller.ReaderController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.AppContext;

import app.init.NovelInitializer;

import platform.core.tips.ui.AdFreeTipUi;
import novel.adfree.stat.AdFreeStatUi;

import novel.event.AdSdk;
import novel.event.NovelOpenEvent;

import novel.model.BookItem;

import novel.shelf.NovelStatUtils;

import theme.ThemeSettings;

import novel.ui.NovelJsHandler;

import app.book.ReaderHost;
import app.reader.menu.AppState;

import app.shelf.DbManager;

import app.reader2.ShiftPageViewController;

import app.registry.ServiceRegistry;

import app.service.AppService;

import novel.bridge.NovelEntry;

public class NovelHomeAds {

    /**
     * Holds the last tab built by createHomeView. releaseHomeTab calls its onDestroy and clears it
     * to null.
     */
    public static NovelUnionHomeTab homeTab;

    static {
        // Runs once when the class is first loaded, before any static method body runs. It
        // constructs a NovelJsHandler without keeping the reference.
        new NovelJsHandler();
    }

    /**
     * Acts on RechargeSuccessCallback's adView only when it is a ViewGroup; otherwise nothing
     * changes.
     */
    public static void hideDefaultAds() {
        NovelInitializer.getInstance().init();
        View adView = RechargeSuccessCallback.getInstance().adView;
        if (adView instanceof ViewGroup) {
            int count = ((ViewGroup) adView).getChildCount();
            // Starts at index 1, so child 0 keeps its visibility. Each later child is shown when
            // tagged "default_ad" and set GONE otherwise, e.g. children [a, default_ad, other] end
            // as [unchanged, VISIBLE, GONE].
            for (int i = 1; i < count; i++) {
                View view = ((ViewGroup) adView).getChildAt(i);
                view.setVisibility("default_ad".equals(view.getTag()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Takes one of two paths. In the shift-page reader it hides a list row's ad container;
     * otherwise it asks the reader host to hide its ad and moves the page reader forward.
     */
    public static void closeAdView() {
        NovelInitializer.getInstance().init();
        if (ShiftPageViewController.canShowAd() && ShiftPageViewController.getShiftController() != null) {
            ShiftPageViewController controller = ShiftPageViewController.getShiftController();
            ViewGroup adView = null;
            if (controller.listView != null && controller.adapter != null) {
                // Scans only the rows currently attached to the list view. A row qualifies when
                // its first child is a ViewGroup whose second child contains a view tagged
                // "ad_view_container", and the scan stops at the first match.
                int count = controller.listView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View parentView = controller.listView.getChildAt(i);
                    if (parentView instanceof ViewGroup && ((ViewGroup) parentView).getChildAt(0) instanceof ViewGroup) {
                        ViewGroup candidate = (ViewGroup) ((ViewGroup) parentView).getChildAt(0);
                        if (candidate != null && candidate.getChildAt(1) != null && candidate.getChildAt(1).findViewWithTag("ad_view_container") != null) {
                            adView = candidate;
                            break;
                        }
                    }
                }
            }
            // If no attached row matches, nothing is hidden.
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }

        } else {
            // Each reader object is read from AppState and checked for null, so a missing host
            // simply skips the hide step.
            ReaderHost host = AppState.getReaderHost();
            if (host != null) {
                host.hideAd(null, 3);
            }
            ZLAndroidWidget widget = AppState.getWidget();
            ReaderController control = AppState.getReaderController();
            if (widget != null && control != null && widget.getBitmapManager() != null) {
                widget.getBitmapManager().g(true);
                // The page turn happens only when widget, controller and bitmap manager all exist.
                // It sits between the bitmap manager call and the two widget calls that follow it.
                control.turnPage(TurnDirection.next);
                widget.i0();
                widget.a();
            }
        }
    }

    public static int getAdState() {
        NovelInitializer.getInstance().init();
        // Reads the ad state with the global AppContext rather than a caller-supplied context.
        return AppState.getAdState(AppContext.getContext());
    }

    public static Context getAppContext() {
        NovelInitializer.getInstance().init();
        return AdFreeTipUi.getContext();
    }

    @Deprecated
    public static BookItem getNovelInfo() {
        NovelInitializer.getInstance().init();
        return DbManager.getInstance().getNovelInfo();
    }

    /**
     * A null context returns null without posting NovelOpenEvent, although init has already run by
     * then.
     */
    public static View createHomeView(Context context, ViewGroup container) {
        NovelInitializer.getInstance().init();
        if (context == null) {
            return null;
        } else {
            NovelStatUtils.post(new NovelOpenEvent());
        }

        View view;
        // Each call builds a new tab and stores it in homeTab. The view is returned only after the
        // tab has been refreshed once and registered with TabManager.
        homeTab = new NovelUnionHomeTab(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = homeTab.createView(inflater, container, null);
        homeTab.onTabRefresh();
        TabManager.getInstance().add(homeTab);
        return view;
    }

    public static boolean isAdSwitchOn() {
        NovelInitializer.getInstance().init();
        // Returns NovelEntry's novel shelf flag, the same flag that NovelStats.saveParam writes.
        return NovelEntry.isNovelShelfEnabled();
    }

    public static boolean isRewardActive() {
        NovelInitializer.getInstance().init();
        return RewardVideoManager.getInstance().rewardUnlocked;
    }

    public static void setExperienceTime(long time) {
        NovelInitializer.getInstance().init();
    }

    public static void setSlideTouchSwitch(boolean b) {
        NovelInitializer.getInstance().init();
        // When no AppService is registered, or it has no Application, the switch is not stored and
        // no error is raised.
        AppService service = ServiceRegistry.obtain();
        if (service != null) {
            Application context = service.getApplication();
            if (context != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("ad_slide_touch_switch", b);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }
    }

    public static void setHomeAdPosition(int position) {
        NovelInitializer.getInstance().init();
        AdSdk instance = AdSdk.instance;
        // Stores the position on the RechargeSuccessCallback singleton.
        RechargeSuccessCallback.getInstance().setAdPosition(position);
    }


    public static void showPage(Context context, String schemeTemplate) {
        NovelInitializer.getInstance().init();
        // A null or empty template does nothing beyond init.
        if (schemeTemplate != null && !TextUtils.isEmpty(schemeTemplate)) {
            AdFreeStatUi.get(context).show();
        }
    }

    public static void setSlideTouchStats(int show, int click) {
        NovelInitializer.getInstance().init();
        AppService service = ServiceRegistry.obtain();
        if (service != null) {
            Application context = service.getApplication();
            if (context != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // Show and click counts go through one editor, so both land in the same apply().
                editor.putInt("ad_slide_touch_show", show);
                editor.putInt("ad_slide_touch_click", click);
                editor.apply();
            }
        }
    }

    public static void setFrequency(int freq) {
        NovelInitializer.getInstance().init();
        AdSdk instance = AdSdk.instance;
        // The interval goes straight into the AdManager singleton field and is not persisted.
        AdManager.getInstance().adInterval = freq;
    }

    public static void setAdConfig(int adAmount, boolean isFromNet) {
        NovelInitializer.getInstance().init();
        // Only the count is stored, on AdPageManager.
        AdPageManager.getInstance().adCount = adAmount;
    }

    public static void scheduleRewardUnlock(int timeInterval) {
        // Converts seconds to milliseconds plus one extra second, e.g. an interval of 3 gives (3 +
        // 1) * 1000 = 4000 ms.
        long delayTime = (timeInterval + 1) * 1000;
        RewardVideoManager manager = RewardVideoManager.getInstance();
        Runnable unlockTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the Looper of the manager's handler after the delay. It marks the reward
                // unlocked, which isRewardActive then returns, and posts RewardUnlockEvent.
                RewardVideoManager.getInstance().rewardUnlocked = true;
                NovelStatUtils.post(new NovelAdJiliVideoView.RewardUnlockEvent());
            }
        };
        Handler handler = manager.handler;
        // With no handler on the manager, the task is dropped and the reward stays locked.
        if (handler != null) {
            handler.postDelayed(unlockTask, delayTime);
        }
    }

    public static void saveRewardVideoConfig(boolean isOpen, int intervalTime,
                                             int experienceTime, int onlyShowAdTime) {
        NovelInitializer.getInstance().init();
        AppService service = ServiceRegistry.obtain();
        if (service != null) {
            Application context = service.getApplication();
            if (context != null) {
                SharedPreferences.Editor editor
                        = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // Keys must match their readers: startRewardTimer reads
                // "reward_video_expericence_time" with exactly this spelling.
                editor.putBoolean("reward_video_switch", isOpen);
                editor.putInt("reward_video_interval", intervalTime);
                editor.putInt("reward_video_expericence_time", experienceTime);
                editor.putInt("reward_video_free_ad_time", onlyShowAdTime);
                editor.apply();
                // The in-memory enabled flag changes only when the preferences could be written,
                // so a missing Application leaves it as it was.
                RewardVideoManager.getInstance().enabled = isOpen;
            }
        }
    }

    public static void setReaderAdLayout(int widthDp, int heightDp) {
        NovelInitializer.getInstance().init();
        // Values are kept as dp in AppState's static fields; no conversion to pixels happens here.
        AppState.adWidth = widthDp;
        AppState.adHeight = heightDp;
    }

    public static void openBaiduScheme(Context context, String baiduScheme) {
        // When the initializer is not ready, the call is dropped: no init, no NovelOpenEvent and
        // no scheme opened.
        if (!NovelInitializer.getInstance().isReady()) {
            return;
        }
        NovelInitializer.getInstance().init();
        NovelStatUtils.post(new NovelOpenEvent());
        AdFreeTipUi.openScheme(context, baiduScheme);
    }

    public static void startRewardTimer() {
        NovelInitializer.getInstance().init();
        AppService service = ServiceRegistry.obtain();
        if (service != null) {
            Application context = service.getApplication();
            if (context != null) {
                // Nothing is scheduled unless reward video was enabled, e.g. by
                // saveRewardVideoConfig earlier in this process.
                if (RewardVideoManager.getInstance().enabled) {
                    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    if (mSharedPreferences != null) {
                        // Falls back to 3 when no experience time was saved, which gives an unlock
                        // 4000 ms later.
                        final int l = mSharedPreferences.getInt("reward_video_expericence_time", 3);
                        scheduleRewardUnlock(l);
                    }
                }
            }
        }
    }

    public static void ensureInitialized() {
        NovelInitializer.getInstance().init();
    }

    @Deprecated
    public static void openHistoryBook(Context context, BookItem book) {
        // A null book opens nothing and leaves openSource unchanged.
        if (book == null) {
            return;
        }

        String gid = String.valueOf(book.getGid());
        String name = book.getName();
        String author = book.getAuthor();
        String image = book.getImage();

        JSONObject mParam = new JSONObject();
        try {
            mParam.put("gid", gid);
            mParam.put("name", name);
            mParam.put("author", author);
            // "free" is always sent as "0". A JSONException only prints its trace, and the object
            // keeps the keys put before it.
            mParam.put("free", "0");
            mParam.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParam = mParam.toString();

        try {
            // URL-encoding stops the JSON's quotes, braces and commas from breaking the query
            // string. UTF-8 is always supported, so the catch keeps the raw JSON only in theory.
            jsonParam = URLEncoder.encode(jsonParam, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String baiduSchemeFormat = "baiduboxapp://novel/openReader?action=openReader&partner=novel&param=%s";
        String url = String.format(baiduSchemeFormat, jsonParam);
        NovelHomeAds.openBaiduScheme(context, url);
        // Set after openBaiduScheme returns, including when that call returned early because the
        // initializer was not ready.
        AppState.openSource = "history";
    }

    public static void releaseHomeTab(){
        // A second call finds homeTab null and does nothing.
        if(homeTab!=null){
            homeTab.onDestroy();
            homeTab = null;
        }
    }
}
