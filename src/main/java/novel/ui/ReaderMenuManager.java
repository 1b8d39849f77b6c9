/*
 * Builds the reader's menu and handles the actions it triggers. The single enum constant serves as
 * the singleton. The first getInstance call caches the application context in a static field that
 * the menu, resource lookups and network checks all use, so getInstance must run with a non-null
 * context before those methods. createMenu adds the comment item and wires an event dispatcher and
 * offline download handler that hold this manager. The comment, reward and offline actions share
 * one rule: with no network they show the net error toast and stop.
 */
package novel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.example.novelaarmerge.R;

import platform.core.tips.ui.AdFreeTipUi;
import runtime.AppContext;
import app.book.BookInfo;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.PendingReadInfo;
import app.ui.util.CommonUtils;
import novel.shelf.NovelStatUtils;
import app.novel.offline.NovelUtility;
import net.NetworkUtils;
import prefs.PreferenceStore;
import app.reader.menu.MenuItem;
import app.reader.menu.TextMenuItem;

/**
 * 阅读器页面菜单
 */
public enum ReaderMenuManager {
    sInstance;
    /**
     * Holds the application context, not the caller's, and is set only once; contexts passed to
     * later getInstance calls are ignored.
     */
    public static Context appContext;//判断是否为空初始化为getApplicationContext()，防止后续造成内存泄露

    /**
     * Mirrors the app-wide debug flag and gates the comment url log below.
     */
    public static final boolean DEBUG = AppContext.DEBUG;

    public static ReaderMenuManager getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * 填充menu项
     *
     */
    public ReaderMenu createMenu(BookInfo bookInfo) {
        ReaderMenu menu = new ReaderMenu(appContext);
        // Books of type 4 get a bare menu with no comment item, dispatcher or download handler.
        if (bookInfo.type != 4) {
            // Item id 4 is what jumpToComment checks before taking its web comment path.
            MenuItem menuItem = menu.addMenuItem(4, R.string.novel_comment, R.drawable.bdreader_actionbar_comment_icon_day, R.drawable.bdreader_actionbar_comment_icon_night);
            if (menuItem instanceof TextMenuItem) {
                // For a text item the label becomes the tieba comment string, and jumpToComment
                // later passes that label as the start url of the web comment page.
                String tieBuSumText = appContext.getResources().getString(R.string.novel_tieba_comment);
                ((TextMenuItem) menuItem).setLabel(tieBuSumText);
            }
            NovelBookShelfManager novelBookShelfManager = NovelBookShelfManager.getInstance();
            // Stays empty unless the shelf's pending read is for this same book, so the dispatcher
            // never gets another book's reward link.
            String rewardSchema = "";
            if (novelBookShelfManager != null) {
                // e.g. a pending read with bookId 123 matches a book whose gid parses to 123, and
                // its name becomes the reward schema.
                long bookId = NovelUtility.parseLongOrDefault(bookInfo.gid);
                PendingReadInfo pendingRead = novelBookShelfManager.pendingRead;
                if (pendingRead != null && pendingRead.bookId == bookId) {
                    rewardSchema = pendingRead.name;
                }
            }
            menu.setEventDispatcher(new ReaderEventDispatcher(this, rewardSchema));
            menu.setOfflineDownloadHandler(new OfflineDownloadHandler(this));
        }
        return menu;
    }

    //处理点击赏
    public final void handleReward(final String url) {
        if (!NovelStatUtils.isNetworkAvailable(appContext)) {
            CommonUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        // The preference flag is written only after a url is opened, so a tap with an empty url
        // leaves it untouched.
        if (!TextUtils.isEmpty(url)) {
            CommonUtils.openScheme(url);
            PreferenceStore.getStore("NOVEL_SP_READER").putBoolean("key_reward_enter_action", true);
        }
    }

    public final void jumpToComment(MenuItem item, Context context, BookInfo bookInfo) {
        //打听点击的统计
        StatisticsLogger.recordClick();
        if (!NovelStatUtils.isNetworkAvailable(appContext)) {
            CommonUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        // Only a text item with id 4 opens the web comment page; any other item goes to the native
        // comment flow.
        if (item.id == 4 && item instanceof TextMenuItem) {
            TextMenuItem textMenuItem = (TextMenuItem) item;
            // A context that is not an Activity makes either branch do nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = new Intent();
                intent.setClass(context, DiscoveryNovelWebCommentActivity.class);
                intent.putExtra("bdsb_light_start_url", textMenuItem.getLabel());
                if (DEBUG) {
                    Log.d("ReaderMenuManger", "menu jump h5 comment url: " + textMenuItem.getLabel());
                }
                NetworkUtils.startActivity(activity, intent);
            }
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // A missing or empty saved user name sends the user to the name input screen
                // first, tagged with key_from 1; otherwise the comment list opens directly, and
                // both receive the book gid.
                String userName = prefs.getString("key_novel_user_name", null);
                Intent intent = new Intent();
                // Any exception in this block is printed and the click is dropped.
                try {
                    long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
                    if (TextUtils.isEmpty(userName)) {
                        intent.setClass(context, NovelInputUserNameActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("key_from", 1);
                    } else {
                        intent.setClass(context, DiscoveryNovelCommentActivity.class);
                        intent.putExtra("gid", gid);
                    }
                    NetworkUtils.startActivity(activity, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void openComment(Context context, BookInfo bookInfo) {
        if (!NovelStatUtils.isNetworkAvailable(appContext)) {
            CommonUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        // Once online, this goes to the personal login page.
        NovelUtility.openPersonalLogin(context);
    }


    public static void openCommentFor(ReaderMenuManager readerMenuManager, Context context, BookInfo bookInfo) {
        readerMenuManager.openComment(context, bookInfo);
    }

    public static void handleRewardFor(ReaderMenuManager readerMenuManager, String url) {
        readerMenuManager.handleReward(url);
    }

    public static void jumpToCommentFor(ReaderMenuManager readerMenuManager, MenuItem menuItem, Context context, BookInfo bookInfo) {
        readerMenuManager.jumpToComment(menuItem, context, bookInfo);
    }

    /**
     * Needs no cached context; NEW_TASK is added because the given context may not be an Activity.
     */
    public static void showOfflineGuide(Context context) {
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "disallow_offline");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openOfflineDownload(String value) {
        if (!NovelStatUtils.isNetworkAvailable(appContext)) {
            CommonUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }else{
            AdFreeTipUi.showTip();
        }
        
    }
}
