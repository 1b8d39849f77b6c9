/*
 * Tells the user a book was added to the shelf, either with a one-time full-screen guide dialog
 * or, once that dialog is recorded as shown, with a toast. Both methods read and set the same
 * shelf preference flag, and they set it before checking for a foreground activity, so a missing
 * top activity still uses up the one-time dialog. showAddToShelfResult also holds back the dialog
 * for the novel_hijack source until a reader preference is set. It then sends a show statistic for
 * whichever UI it chose.
 */
package novel.shelf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import prefs.PreferenceStore;

import bookstats.BookDetailStats;

import novel.util.ClickThrottle;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.util.ToastUtils;

import platform.core.tips.ui.AdFreeTipUi;

public abstract class AddToShelfTips {
	public static void showAddToShelfGuide(boolean canUseNextSchemeForGotoShelf) {
		SharedPreferences shelfPrefs = PreferenceStore.get("NOVEL_SP_BOOK_SHELF").prefs;
		// A missing preference store counts as the dialog not yet shown.
		if (shelfPrefs != null ? shelfPrefs.getBoolean(
				"key_add_to_book_shelf_success_dialog_showed", false) : false) {
			BookDetailStats.showAddedToShelfToast(canUseNextSchemeForGotoShelf);
			return;
		}
		// The flag is written before the activity check, so when no activity is on top the guide
		// is skipped and later calls take the toast path.
		PreferenceStore.get("NOVEL_SP_BOOK_SHELF").putBoolean(
				"key_add_to_book_shelf_success_dialog_showed", true);
		if (AdFreeTipUi.getTopActivity() == null) {
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("canUseNextSchemeForGotoShelf",
					canUseNextSchemeForGotoShelf);
		} catch (JSONException e) {
			// If a put fails the exception is only printed, and the guide receives whatever JSON
			// was built so far.
			e.printStackTrace();
		}
		Intent intent = new Intent(AdFreeTipUi.getTopActivity(),
				NovelFloatGuideActivity.class);
		intent.putExtra("guide_type",
				"add_to_book_shelf_success_dlg");
		intent.putExtra("is_fullscreen", true);
		intent.putExtra(
				"badd_to_book_shelf_success_json",
				json.toString());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AdFreeTipUi.getTopActivity().startActivity(intent);
	}

	public static void showAddToShelfResult(boolean isLegal, String ubcFrom,
			String ubcPage, String ubcValue, String gid, String cid) {
		boolean isNovelHijack = false;
		// The hijack check applies only when isLegal is false and the effective source equals
		// novel_hijack; that source is ubcFrom, or the ClickThrottle default when ubcFrom is
		// empty.
		if (!isLegal
				&& "novel_hijack"
						.equals(!TextUtils.isEmpty(ubcFrom) ? ubcFrom
								: ClickThrottle.getDefaultUbcFrom(isLegal))) {
			SharedPreferences readerPrefs = PreferenceStore.get("NOVEL_SP_READER").prefs;
			// Missing reader prefs count as hijack; otherwise it stays hijack until
			// key_novel_hijack_add_shelf_alert is true. A hijack result forces the toast branch
			// below.
			isNovelHijack = readerPrefs == null ? true : !readerPrefs.getBoolean(
					"key_novel_hijack_add_shelf_alert", false);
		}
		SharedPreferences shelfPrefs = PreferenceStore.get("NOVEL_SP_BOOK_SHELF").prefs;
		// This is the dialog branch: the flag is unset or the store is missing, and it is not a
		// hijack case. Example: the first legal add shows the dialog, and the second add shows the
		// toast.
		if ((shelfPrefs != null ? !shelfPrefs.getBoolean(
				"key_add_to_book_shelf_success_dialog_showed", false) : true)
				&& !isNovelHijack) {
			String tempFrom = ubcFrom;
			PreferenceStore.get("NOVEL_SP_BOOK_SHELF").putBoolean(
					"key_add_to_book_shelf_success_dialog_showed", true);
			if (AdFreeTipUi.getTopActivity() != null) {
				JSONObject json = new JSONObject();
				try {
					json.put("isLegal", isLegal);
					json.put("ubcFrom", tempFrom);
					json.put("ubcPage", ubcPage);
					json.put("ubcValue", ubcValue);
					json.put("gid", gid);
					json.put("cid", cid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(AdFreeTipUi.getTopActivity(),
						NovelFloatGuideActivity.class);
				intent.putExtra("guide_type",
						"add_to_book_shelf_success_dlg");
				intent.putExtra("is_fullscreen", true);
				intent.putExtra(
						"badd_to_book_shelf_success_json",
						json.toString());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AdFreeTipUi.getTopActivity().startActivity(intent);
			}
			// The show statistic is sent even when no activity was on top to start the guide.
			if (isLegal) {
				NovelStatUtils.sendGidStat753("novel",
						"show", "addedtoshelf", "popup", null);
			} else {
				String realUbcFrom = tempFrom;
				if (TextUtils.isEmpty(ubcFrom)) {
					realUbcFrom = ClickThrottle.getDefaultUbcFrom(isLegal);
				}
				NovelStatUtils.sendGidCidStat1053(realUbcFrom, "show", ubcPage,
						"addedtoshelf", ubcValue, gid, cid);
			}
			return;
		}
		// The toast branch replaces an empty ubcFrom with the default, so the click action gets
		// the resolved source.
		String tempFrom = !TextUtils.isEmpty(ubcFrom) ? ubcFrom
				: ClickThrottle.getDefaultUbcFrom(isLegal);
		ToastUtils toast = ToastUtils.makeText(AdFreeTipUi.getTopActivity(), "已成功加入书架");
		toast.buttonText = "查看";
		// The ShelfGuideAction is attached as the toast button's action listener and carries the
		// same tracking values.
		toast.setDuration(1).setStyle(3).actionListener = new ShelfGuideAction(isLegal,
				tempFrom, ubcPage, ubcValue, gid, cid);
		toast.showClickable();
		if (isLegal) {
			NovelStatUtils.sendGidStat753("novel",
					"show", "addedtoshelf", "toast", null);
		} else {
			// Here tempFrom is already resolved, so realUbcFrom ends up equal to it.
			String realUbcFrom = tempFrom;
			if (TextUtils.isEmpty(ubcFrom)) {
				realUbcFrom = ClickThrottle.getDefaultUbcFrom(isLegal);
			}
			NovelStatUtils.sendGidCidStat1053(realUbcFrom, "show", ubcPage,
					"toast", ubcValue, gid, cid);
		}
	}
}
