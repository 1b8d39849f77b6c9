/*
 * Chooses and shows a bottom toast about switching between online and offline reading, from the
 * switch direction, whether a network check is wanted, the host's user token and reading state,
 * and the current network type. The host comes from ReaderManager; when there is none, the token
 * counts as empty and reading as false. Text comes from the "dialog"/"readType" resource tree, and
 * a toast appears only when a message was chosen and its text is non-empty.
 */
package app.reader2;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.book.ReaderHost;
import app.book.ReaderManager;
import resources.ReaderResource;
import util.ReaderUtils;

public class OnlineStateToastTask implements Runnable {
    public final ZLAndroidWidget widget;
    public final boolean toOnline;
    public final boolean wifiCheck;

    public OnlineStateToastTask(ZLAndroidWidget widget, boolean toOnline, boolean wifiCheck) {
        this.widget = widget;
        this.toOnline = toOnline;
        this.wifiCheck = wifiCheck;
    }

    @Override
    public void run() {
        ReaderHost host = ReaderManager.getInstance(widget.getContext()).host;
        String text = "";
        boolean needShow = false;
        String uk = "";
        boolean isReading = false;
        if (host != null) {
            uk = host.getUserToken();
            isReading = host.isReading();
        }
        if (toOnline) {
            // Without the network check, or with a non-empty token, the changeToOffline text is
            // used with no network lookup.
            if (!wifiCheck || !TextUtils.isEmpty(uk)) {
                text = ReaderResource.resource("dialog")
                        .getResource("readType")
                        .getResource("changeToOffline").getValue();
                needShow = true;
            } else {
                Context context = widget.getContext();
                // Network type picks one of three texts: 0 gives changeToOnlineNoNetWork, 1 gives
                // changeToOnlineWifi, any other value gives changeToOnlineNoWifi; every branch
                // here asks for the toast.
                int type = ReaderUtils.getNetworkType(context);
                // 0: no network, 1: wifi
                if (type == 0) {
                    text = ReaderResource.resource("dialog")
                            .getResource("readType")
                            .getResource("changeToOnlineNoNetWork").getValue();
                } else if (type == 1) {
                    text = ReaderResource.resource("dialog")
                            .getResource("readType")
                            .getResource("changeToOnlineWifi").getValue();
                } else {
                    text = ReaderResource.resource("dialog")
                            .getResource("readType")
                            .getResource("changeToOnlineNoWifi").getValue();
                }
                needShow = true;
            }
        } else {
            if (!wifiCheck) {
                text = ReaderResource.resource("dialog")
                        .getResource("readType")
                        .getResource("offline").getValue();
            } else {
                Context context = widget.getContext();
                int type = ReaderUtils.getNetworkType(context);
                // 0: no network, 1: wifi
                if (type == 0) {
                    // With the network check on and no network, nothing is shown at all.
                    return;
                }
                // On wifi (type 1) no text is set here, so the final empty-text check suppresses
                // the toast.
                if (type != 1) {
                    // While the host is downloading, the onlineNoWifiDaSheng toast is shown at
                    // once and the method returns, skipping the reading and token check below.
                    if (host != null && host.isDownloading()) {
                        text = ReaderResource.resource("dialog")
                                .getResource("readType")
                                .getResource("onlineNoWifiDaSheng").getValue();
                        ReaderUtils.showToast(context, ReaderResource.resource("toastType")
                                .getResource("bottom_normal").getValue(), text);
                        return;
                    } else {
                        text = ReaderResource.resource("dialog")
                                .getResource("readType")
                                .getResource("onlineNoWifi").getValue();
                    }
                }
            }
            // Messages from this branch are shown only when the user is not reading and has no
            // token; for example, a reading user with the check off sees no offline toast.
            if (!isReading && TextUtils.isEmpty(uk)) {
                needShow = true;
            }
        }
        // An empty resource value also suppresses the toast, even when needShow is true.
        if (needShow && !TextUtils.isEmpty(text)) {
            ReaderUtils.showToast(widget.getContext(), ReaderResource.resource("toastType")
                    .getResource("bottom_normal").getValue(), text);
        }
    }
}
