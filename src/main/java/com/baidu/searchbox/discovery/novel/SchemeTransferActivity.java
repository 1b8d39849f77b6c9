/*
 * Forwards a data URI that starts with the sdk scheme prefix, rewritten to the app prefix, to
 * AdFreeTipUi.invokeScheme, then finishes at once, so it shows no screen of its own.
 */
package com.baidu.searchbox.discovery.novel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import platform.core.tips.ui.AdFreeTipUi;
import novel.base.ui.activity.BaseActivity;

public class SchemeTransferActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // The intent may have no data URI.
        String path = data != null ? data.toString() : null;
        // 将 baiduboxsdk 协议转换为 baiduboxapp 协议后调起
        if (!TextUtils.isEmpty(path) && path.startsWith("baiduboxsdk")) {
        	// String.replace rewrites every occurrence of the prefix, not only the leading one.
        	AdFreeTipUi.invokeScheme(this, path.replace("baiduboxsdk", "baiduboxapp"));
        }
        finish();
    }

}
