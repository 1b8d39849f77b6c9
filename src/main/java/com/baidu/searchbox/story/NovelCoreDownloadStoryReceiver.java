/*
 * Handles broadcast requests to download a novel. It reads the book's details from the intent
 * extras, applies gating checks, records a pending completion task and opens the download list
 * screen. Intents carrying this process's randomKey skip the user switch check. A download of a
 * different book already in progress blocks the request with a toast. Results leave through static
 * fields on DownloadManager, ClickThrottle and PayStatistics rather than through return values.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.init.NovelInitializer;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import novel.util.ClickThrottle;
import common.NovelSharedPrefs;

import download.DownloadManager;

import java.security.SecureRandom;
import java.util.concurrent.locks.ReentrantLock;

import app.book.BookInfo;

import platform.core.tips.ui.AdFreeTipUi;

import app.novel.pay2.PayStatistics;

import platform.ext.core.broadcast.base.BaseBroadcastReceiver;
import app.ui.util.ToastUtils;

import runtime.AppContext;

import app.ui.listeners.ActivityTracker;

import app.novel.offline.DownloadCompleteTask;
import app.novel.offline.NovelUtility;

public class NovelCoreDownloadStoryReceiver extends BaseBroadcastReceiver {

	public Context context = null;

	private final static ReentrantLock locker = new ReentrantLock();
	private final static boolean DEBUG = AppContext.DEBUG;
	/**
	 * Generated once per process when the class loads. A sender that puts this value under
	 * KEY_RANDOM bypasses the preference check in handleDownloadIntent.
	 */
	public final static long randomKey = new SecureRandom().nextLong();
	private final static String KEY_RANDOM = "key_random";

	@Override
	public void onReceive(Context context, Intent intent) {
		handleDownloadIntent(context, intent);
	}

	public void handleDownloadIntent(Context context, Intent intent) {
		// Unparcelling the extras throws on malformed intents; such intents are dropped.
		boolean b = false;
		if (intent != null) {
			BaseBundle extras = intent.getExtras();
			if (extras != null) {
				try {
					extras.isEmpty();
				} catch (Exception e) {
					b = true;
				}
			}
		}
		if(b)return;
		this.context = context;
		String displayUrl = intent.getStringExtra("display_url");
		String downloadUrl = intent.getStringExtra("download_url");
		String cover = intent.getStringExtra("cover_url");
		String size = intent.getStringExtra("filesize");
		String total = intent.getStringExtra("totalchapter");
		String card = intent.getStringExtra("card");
		String extData = intent.toURI();
		String cpsrc = intent.getStringExtra("cpsrc");
		String region = intent.getStringExtra("region");
		if(!TextUtils.isEmpty(region)){
			ClickThrottle.region = region;
		}
		String fromaction = intent.getStringExtra("fromaction");
		PayStatistics.setFrom(fromaction);
		int downloadFrom = intent.getIntExtra("key_download_from", -1);

		long randomValue = intent.getLongExtra(KEY_RANDOM,-1);
		// A missing or different key falls back to the "download_story_switch" preference. The
		// request is dropped only when that preference is readable and false; a missing preference
		// defaults to allowing it.
		if (randomValue != randomKey) {
			SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
			if (sp != null && !sp.getBoolean("download_story_switch", true))
				return;
		}

		String bookName = intent.getStringExtra("filename");
		NovelInitializer.init(context.getApplicationContext());
		String gid = intent.getStringExtra("gid");
		long longGid = NovelUtility.parseLongOrDefault(gid);
		String isFree = intent.getStringExtra("free"); // 是否免费
		// Only an explicit 1 counts as being in the shelf; any other value, including an absent
		// extra, becomes 0.
		int isInShelf = intent.getIntExtra("isInShelf", 0) == 1 ? 1 : 0;
		String saveContent = intent.getStringExtra("saveContent");
		String updateTime = intent.getStringExtra("updateTime"); // 暂不用
		// showView stays 1 when saveContent is empty or "1", and becomes 2 for any other value,
		// such as "0".
		int showView = 1;
		if (!TextUtils.isEmpty(saveContent)) {
			if ("1".equals(saveContent)) {
				showView = 1;
			} else {
				showView = 2;
			}
		}

		// 如果已有后台线程在下载
		if (!TextUtils.isEmpty(DownloadManager.downloadingGid) && !TextUtils.isEmpty(gid)) {
			// The gid comparison ignores case. A request for the same book as the running download
			// goes on, and an empty gid on either side skips this check.
			if (!DownloadManager.downloadingGid.equalsIgnoreCase(gid)) {
				ToastUtils.makeResText(context, R.string.novel_downloading_toast_string).showToast(false);
				return;
			}
		}

		BookInfo info = new BookInfo();
		info.gid = gid;
		info.name = bookName;
		info.free = isFree;
		// A book not yet in the shelf gets a DownloadCompleteTask holding this receiver, the book
		// info and showView. A shelved book clears any earlier pending task.
		if(isInShelf == 0){

			DownloadManager.pendingTask = new DownloadCompleteTask(this, info, showView);
		}else{
			DownloadManager.pendingTask = null;
		}
		NovelDownloadListActivity.launch(this.context.getApplicationContext(), gid,"detail");
	}

	public static boolean isNovelDownload(ContentValues contentValues) {
		// Returns true when the values mark key_download_from as 2. Otherwise it returns true only
		// if the shared activity tracker exists and reports foreground; null values fall through
		// to the tracker check.
		if (contentValues != null) {
			Integer downloadFrom = contentValues.getAsInteger("key_download_from");
			if (downloadFrom != null && downloadFrom == 2) {
				return true;
			}
		}
		ActivityTracker tracker = AdFreeTipUi.activityTracker;
		return tracker != null && tracker.isForeground;

	}
}
