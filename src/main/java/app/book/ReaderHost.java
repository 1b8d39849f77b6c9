/*
 * Declares what the reader engine needs from the application that embeds it: access and payment
 * checks for books and chapters, views built for the reader's pages and menus, preference storage,
 * statistics and logging, and notices of book, download and activity events. ReaderManager keeps
 * one implementation in its host field, and each of its three launch methods hands the finished
 * Intent to startReaderActivity only when that field is set. Two of the three default methods
 * build on abstract ones: isAutoLoadEnabled on isFeatureEnabled, and createAdView on
 * createTipView. getTtsRoleConfig has no default, so every implementation must provide it.
 */
package app.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.ReaderMenu;

import java.util.HashMap;

import org.json.JSONObject;

import app.reader.callback.HijackGidCallback;
import session.ReaderConfig;
import listener.ReaderEventListener;

/**
 * Callbacks the host application provides to the reader.
 */
public interface ReaderHost {
	boolean isReading();

	boolean isSpeaking();

	void saveBook(BookInfo bookInfo);

	boolean isVip();

	boolean isLoginRequired();

	/**
	 * ReaderManager calls this after it has fixed the Intent's component and set its
	 * launchingReader and launchCancelled flags. Its land argument arrives here as noAnim, and
	 * openBookInIxleTia passes the application context rather than a caller's context.
	 */
	void startReaderActivity(Context context, Intent intent, boolean noAnim);

	void setProgress(long progress);

	void setMenuFlags(boolean isVisible, boolean isDialog);

	boolean checkPageAccess(int pageIndex, BookInfo book);

	void setPageMode(int mode);

	public boolean checkBuyState(Context context, BookInfo book);

	void onBookLoaded(BookInfo bookInfo);

	public void registerListener(String id, ReaderEventListener listener);;

	public boolean isBookFree(BookInfo bookInfo);

	public String getUserToken();

	public void setRange(long min, long max);

	public void setViewVisibility(View v, int visibility);

	JSONObject getBookExtraJson();

	public void setCachedState(long progress, boolean result);

	/**
	 * Receives one of the three ReadAccessState values, together with the book and chapter the pay
	 * action is built for.
	 */
	public View.OnClickListener createPayClickListener(Context context,
			ReadAccessState readAccessState, BookInfo bookInfo,
			ChapterInfo chapterInfo);

	/**
	 * Separate from isFeatureEnabled below; only isFeatureEnabled backs a default method here, so
	 * overriding one does not change the other.
	 */
	public boolean isAllowed(String feature);

	public void setScreenLock(boolean lock);

	public boolean isFullScreenMode();

	public void applyTheme(int theme, ReaderConfig config);

	public boolean isBookPurchased();

	public boolean isDownloading();

	public void onFinishReading();

	public void applyConfig(int config, ReaderConfig readerConfig,
			boolean isDumplications);

	public boolean isLoggedIn();

	public void hideMenu();

	public void showMenu();

	public boolean isPointInMenu(float x, float y);

	public ImageView createBackButton(Context context);

	public View createRecommendView(String serviceName, String paramsJson);

	public View createDialogView(String message, String serviceName,
			String paramsJson);

	/**
	 * createAdView returns this method's view by default, with the chapter key as params, so a
	 * host that leaves createAdView alone gets its ad views from here.
	 */
	public View createTipView(String serviceName, Object params);

	public View createMenuView(Context context, ChapterInfo chapterInfo);

	public ReaderMenu createReaderMenu(BookInfo bookInfo);

	public void resetState();

	/**
	 * isAutoLoadEnabled asks this with the key "auto_load"; a host that overrides
	 * isAutoLoadEnabled bypasses it.
	 */
	public boolean isFeatureEnabled(String feature);

	public void sendLog(String statId, String ex);

	public void reportReadStats(String aid, String orderId, String timeS,
			String timeF, String progress, String progressFrom,
			HashMap<String, String> items);

	public void addInfoBar(Context context, BookInfo bookInfo, LinearLayout view);

	public void handleUrl(String url);

	public long getDownloadTime();

	public String getUrlParam(String name);

	public BookPriceInfo getBookPriceInfo();

	public String getFontName();

	public void removeTip(String tipService);

	public void onDownloadChanged(boolean success, BookInfo bookInfo);

	public void logStat(String aid, String orderId, String money);

	/**
	 * Two overloads, one keyed by a numeric chapter id and the other by the book's gid plus a
	 * chapter key; an implementation has to answer both.
	 */
	public boolean isChapterPaid(long chapterId);

	public boolean isChapterPaid(String gid, String chapterKey);

	public boolean isNightMode();

	public void showLoading(boolean show, String message);

	public void showHint(final Context context, final String message);

	public void initView(Context context);

	public void onEvent(Object eventObj);

	public void onPauseReader(Context context);

	public String getBookFormat();

	public void recordReadEvent(long progressFrom, boolean isCurrent,
			String infoJson);

	public boolean isPluginAvailable(String name);

	public void showError(String message);

	public void reportError(String service, String aid, int code);

	public void updateBookInfo(BookInfo bookInfo);

	public void sendJsonEvent(Context context, String eventName, JSONObject data);

	public void postDelayedAction(boolean isUI, Runnable runnable);

	public void onBookChanged(BookInfo bookInfo, ChapterInfo chapter);

	public boolean isSameBookKey(String oldKey, String newKey);

	public long getLastReadTime();

	public int getReadingPosition();

	public void removeOverlayView(String name, View target);

	public void clearCache();

	public int getBrightness();

	public String getCurrentChapterId();

	public BookInfo resolveBookInfo(BookInfo bookInfo);

	public void addOverlayView(String name, View target);

	public void onResumeReader(Context context);

	public void clearSession();

	public void putValue(String key, Object value);

	public void onActivityStart(Context context, Bundle bundle);

	public String formatTime(long time);

	public Object getPrefValue(String key, Object defaultValue);

	public void updateBookPayInfo(long progress, BookInfo bookInfo,
			String chpaterTime, String orderId);

	public void loadPageAsync(BookInfo targetBook, HijackGidCallback callback);

	public String buildLink(String gid, String aid);

	public int getFontSizeLevel(int currentLevel);

	public void setAutoRun(boolean start);

	public void setBookInfo(BookInfo bookInfo);

	public void onBookClosed(BookInfo bookInfo);

	public void onBookSwitch(BookInfo bookInfo);

	public void onBookRefresh(BookInfo bookInfo);

	public void putString(String key, String value);

	public String getPrefString(String key, String defaultValue);

	public void setPrefString(String key, String fontName);

	public int getPageMode();

	public boolean canReadBook(Context context, BookInfo bookInfo);

	public boolean checkBookAccess(Context context, BookInfo bookInfo, boolean flag);

	public void logReadEvent(String event, long time, String extra);

	public void onBookStateChanged(boolean success, boolean changed,
			String message, BookInfo bookInfo);

	public View createStatusView(boolean visible);

	public void showChapterStatus(Context context, ChapterInfo chapterInfo);

	public String formatBookId(long bookId);

	public void hideAd(String key, int type);

	/** Tells the host a chapter's pages are on screen; hosts that count chapter views override it. */
	default void onChapterShown(int chapterIndex) {
	}

	/** Whether a chapter whose loading page shows is fetched at once. */
	default boolean isAutoLoadEnabled() {
		// Feature key "auto_load": with no override, auto-loading follows whatever the host's
		// isFeatureEnabled reports for it.
		return isFeatureEnabled("auto_load");
	}

	/** The view of the reader-page ad the service gives for the chapter; by default the service's tip view. */
	default View createAdView(String serviceName, String chapterKey, String pageId) {
		// The chapter key is handed to createTipView as its Object params argument, so
		// createTipView receives a String there when it is called this way.
		return createTipView(serviceName, chapterKey);
	}

	/** The config of the cast of voices (multi-role reading); null when the host has none. */
	TtsRoleConfig getTtsRoleConfig();
}
