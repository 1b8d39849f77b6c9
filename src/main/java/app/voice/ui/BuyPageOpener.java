package app.voice.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import event.EventTracker;
import util.ToastUtil;

/**
 * Opens the shop page of an advertised product. Type 1 opens it in one of the shopping apps
 * named by the ad, and tells the user when none is installed; any other type opens it in the
 * browser.
 */
public class BuyPageOpener {
    public static void open(Activity activity, String logId, int buyUrlType, String buyUrl, List<String> packageNames, String unInstallTips) {
        if (TextUtils.isEmpty(buyUrl)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("buyUrlType", buyUrlType);
        EventTracker.track("open_buy_page", map);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyUrl));
        if (buyUrlType == 1) {
            String installed = findInstalled(activity, packageNames);
            if (installed == null) {
                ToastUtil.show(unInstallTips, false);
                return;
            }
            intent.setPackage(installed);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(unInstallTips, false);
        }
    }

    public static String findInstalled(Activity activity, List<String> packageNames) {
        if (packageNames == null) {
            return null;
        }
        PackageManager pm = activity.getPackageManager();
        for (String name : packageNames) {
            try {
                pm.getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }
}
