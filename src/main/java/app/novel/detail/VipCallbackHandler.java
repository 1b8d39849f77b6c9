/*
 * Result callback that stores the callback name in default shared preferences, clears
 * DownloadManager's static mUnderLine collection when present, posts a config event, marks VIP
 * status on and enables pay preview.
 */
package app.novel.detail;

import android.preference.PreferenceManager;

import novel.ad.ResultCallback;

import download.DownloadManager;

import event.ConfigEvent;

import offline.VipManager;

import app.novel.pay2.PayController;

import novel.shelf.NovelStatUtils;

public class VipCallbackHandler implements ResultCallback {

    public final NovelDetailPresenter presenter;
    public final String callbackName;

    public VipCallbackHandler(NovelDetailPresenter presenter, String callbackName) {
        this.presenter = presenter;
        this.callbackName = callbackName;
    }

    @Override
    public void onResult(Object result) {
        // apply() updates memory at once and writes to disk asynchronously, so the saved name may
        // not yet be on disk when the next steps run.
        PreferenceManager.getDefaultSharedPreferences(presenter.getActivity()).edit()
                .putString("key_vip_callback_name", callbackName)
                .apply();
        // mUnderLine is static and may be null, so it is checked before clear().
        if (DownloadManager.mUnderLine != null) {
            DownloadManager.mUnderLine.clear();
        }
        NovelStatUtils.post(new ConfigEvent());
        VipManager.instance.setVip(true);
        PayController.getInstance().setPreviewEnabled(true);
    }
}
